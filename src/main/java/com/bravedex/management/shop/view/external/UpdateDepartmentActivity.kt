/*
 * Uses a one-field form to create or rename an entry, with the mode chosen from the injected
 * `isNew` and `mDepartment`. `initView` turns these into `mPageType` plus either a parent id or
 * the id being edited, and prefills the text when editing. Save reads the text and rejects an
 * empty field. It then calls `newConstant` or `setConstant` on the presenter with the injected
 * `param_type`. Both success callbacks show a toast and close the screen; only an update also
 * posts an event.
 */
package com.bravedex.management.shop.view.external

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.NewAndUpdateConstantContract
import com.bravedex.management.shop.mvp.presenter.NewAndUpdateConstantPresenterImpl
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class UpdateDepartmentActivity :BaseActivity<NewAndUpdateConstantContract.View,NewAndUpdateConstantPresenterImpl>(),NewAndUpdateConstantContract.View{


    /**
     * These are the values `mPageType` takes; `NEW` sends a parent id, and `UPDATE` sends the id
     * of the edited entry.
     */
    companion object{
        const val NEW = 1
        const val UPDATE = 2
    }


    @JvmField
    var title : String? = ""

    @JvmField
    var isNew : Boolean = false

    @JvmField
    var mDepartment : DepartmentEntity? = null

    @JvmField
    var param_type : Int = 0

    private var param_parent : Int = 0
    var param_id:Int = 0

    //1 新建   2 更新
    private var mPageType : Int = 1
    var content :String ? = ""

    override fun initPresenter(): NewAndUpdateConstantPresenterImpl =NewAndUpdateConstantPresenterImpl()

    override fun todo() {
        initView()
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.editContent))
        setRightText("保存")
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is kept in `content` so that `onSetConstantSuccess` can post exactly
                // what was saved.
                content = findViewById<EditText>(R.id.editContent).text.toString()

                if (isEmpty(content)){
                    this@UpdateDepartmentActivity.showToast("请输入内容")
                    return
                }
                if (mPageType == NEW){
                    // The `!!` cannot fail here because the empty check above has already returned
                    // for missing text.
                    presenter.newConstant(param_type,param_parent,content!!)
                }else{
                    presenter.setConstant(param_type,param_id,content!!)
                }
            }



        })
    }

    private fun initView(){
        title?.let { setToolbarTitle(it) }
        // When `mDepartment` is null neither branch runs: `mPageType` stays 1 (`NEW`) and
        // `param_parent` stays 0, so saving creates under parent 0.
        mDepartment?.apply {
            if (isNew){
                mPageType = NEW
                param_parent = this.id
            }else{
                mPageType = UPDATE
                param_id = this.id
                findViewById<EditText>(R.id.editContent).setText(this.name)
            }
        }

    }


    override fun onNewConstantSuccess() {
        this.showToast("新建成功")
        finish()
    }

    override fun onSetConstantSuccess() {
        this.showToast("修改成功")
        // Listeners for code REFRESH_DEPARTMENTNAME receive the edited id and its new text. A
        // successful create posts nothing.
        EventBusUtils.post(EventMessage(EventCode.REFRESH_DEPARTMENTNAME, INameEntity(param_id,content)))
        finish()
    }

    override fun isHideInput(): Boolean = false

    override fun setLayID(): Int = R.layout.activity_update_department


}
