package com.bravedex.management.shop.view.Internal

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/**
 * 编辑部门
 */
class EditDepartmentActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     *  部门实体类
     */
    @JvmField
    var departmentBean: DepartmentEntity? = null

    var param_id = 0
    /**
     * Starts empty and is set only in onActivityResult, so saving without picking a user sends an
     * empty manager.
     */
    private var manager: String = ""
    var param_content: String? = ""
    private var departmentModel: DepartmentModel? = null
    override fun setLayID(): Int {
        return R.layout.activity_add_department
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.editDepartment))
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        departmentModel = DepartmentModel()
        // With no bean the rows keep their layout defaults and no click listeners are attached, so
        // nothing can be saved.
        if (departmentBean == null) {
            return
        }
        when (departmentBean!!.type) {
            1 -> {
                setToolbarTitle("编辑部门")
            }
            4 -> {
                setToolbarTitle("编辑区域")
            }
        }

        param_id = departmentBean!!.id.toInt()
        findViewById<ItemViewGroup>(R.id.departmentName).setRightText(departmentBean!!.name)
        findViewById<ItemViewGroup>(R.id.selectStaff).setRightText(departmentBean!!.managerName)
        findViewById<ItemViewGroup>(R.id.department).visibility = View.GONE
        findViewById<TextView>(R.id.deleteDepartment).visibility = View.GONE
        findViewById<ItemViewGroup>(R.id.selectStaff).setOnClickListener(View.OnClickListener {
            //负责人
            departmentBean?.let {
                // Types 1 and 2 open the picker with TARGET_INTERNAL; every other type passes 0.
                var target = if (it.type == 2) SelectUsersActivity.TARGET_INTERNAL else 0
                target = if (it.type == 1) SelectUsersActivity.TARGET_INTERNAL else target
                // Request code EXECUTIVE_REQUEST_CODE is matched in onActivityResult.
                ARouter.getInstance().build("/App/selectUsers2")
                        .withInt("target", target)
                        .withBoolean("single", true)
                        .navigation(this@EditDepartmentActivity, IntentConstant.EXECUTIVE_REQUEST_CODE)
            }
        })
        findViewById<TextView>(R.id.deleteDepartment).setOnClickListener(View.OnClickListener {
            //删除
            delete()

        })
        findViewById<TextView>(R.id.keepAdding).setOnClickListener(View.OnClickListener {
            //保存
            param_content = findViewById<ItemViewGroup>(R.id.departmentName).getText()
            // TextUtils.isEmpty is true for both null and "", so either one blocks saving.
            if (TextUtils.isEmpty(param_content)) {
                ToastUtils.showShort(getString(R.string.please_enter_a_name))
                return@OnClickListener
            }
            //编辑部门
            modify(param_content!!)
        })
    }

    /**
     * 编辑部门
     */
    private fun modify(content: String) {
        // departmentBean is non-null here because modify is reached only through a listener
        // attached after the null check in initView.
        departmentModel?.setDepartment(departmentBean!!.id, content, manager, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                ToastUtils.showShort(getString(R.string.successfully_modified))
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DEPARTMENT))
                // 通知部门名称已修改
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DEPARTMENTNAME, INameEntity(param_id, param_content)))

                finish()
            }
        })
    }

    private fun delete() {
        //todo 这里要调用删除接口
    }

    /**
     * 接收选择的负责人
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        // Only result code ADD_CONTACTS_RESULT_CODE with request EXECUTIVE_REQUEST_CODE is handled;
        // only the first contact is used.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            when (requestCode) {
                IntentConstant.EXECUTIVE_REQUEST_CODE -> {
                    // The as? cast yields null for a missing or non-list extra, which the size
                    // check below then skips.
                    val list = data.getSerializableExtra("contacts") as? MutableList<*>
                    if (list != null && list.size > 0) {
                        findViewById<ItemViewGroup>(R.id.selectStaff).setRightText((list[0] as UserEntity).name)
                        // A user id of 15 becomes "15"; an id of 0 or less clears manager to "".
                        manager = if ((list[0] as UserEntity).id > 0) (list[0] as UserEntity).id.toString() + "" else ""
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the model reference when the screen is destroyed.
        if (departmentModel != null) {
            departmentModel = null
        }
    }
}
