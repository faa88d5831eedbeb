/*
 * Creates or edits a region, choosing the mode by comparing pageType with
 * PageConstant.NEW_REGIONAL and EDIT_REGIONAL. In new mode, initView shows the injected department
 * as the fixed parent. In edit mode, it preloads that department's name and id, hides the parent
 * row and shows a delete icon. Submit runs checkForm, which also captures the name, then asks the
 * presenter to create or edit. Delete asks for confirmation in a dialog first. onOperationSuccess
 * shows a toast and closes the screen.
 */
package com.bravedex.management.shop.view.home.regional

import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.NewAndEditRegionalContract
import com.bravedex.management.shop.mvp.presenter.NewAndEditRegionalPresenter
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener

import kotlinx.android.synthetic.main.activity_new_and_edit_regional.*

@Route(path = "/App/NewAndEditDepartment")
class NewAndEditRegionalActivity : BaseActivity<NewAndEditRegionalContract.View, NewAndEditRegionalPresenter>(),
        NewAndEditRegionalContract.View {

    override fun initPresenter(): NewAndEditRegionalPresenter? {
        return NewAndEditRegionalPresenter()
    }

    @Autowired
    @JvmField
    var mCurrentDepartment: DepartmentEntity? = null

    private var param_id = 0

    private var param_parent = 0

    // Refreshed from the name field by checkForm just before each submit.
    private var param_name: String? = ""

    private var params_manager = 0

    @JvmField
    @Autowired
    var pageType = 0

    override fun todo() {
        initView()

        initOnClick()
    }

    private var mRightImage: ImageView? = null

    private fun initView() {
        // The right toolbar image is hidden by default; only edit mode shows it, through
        // initDelete.
        mRightImage = findViewById(R.id.toolbar_right_iv)
        mRightImage?.visibility = View.GONE

        // If pageType matches neither constant, the title and icon stay at their defaults and
        // submit sends nothing.
        if (pageType == PageConstant.NEW_REGIONAL) {
            setToolbarTitle("新建区域")
            mCurrentDepartment?.let {
                item_superior_area.setRightText(it.name)
                // The parent is locked to the injected department; if there is none, param_parent
                // stays 0.
                item_superior_area.isEnabled = false
                param_parent = it.id
            }
        }

        if (pageType == PageConstant.EDIT_REGIONAL) {
            setToolbarTitle("编辑区域")
            mCurrentDepartment?.let {
                item_name.setRightText(it.name)
                param_id = it.id

                // The parent row is hidden because the edit request sends only id, name and
                // manager.
                item_superior_area.visibility = View.GONE

            }

            initDelete()

        }

    }

    private fun initDelete() {
        mRightImage?.setImageResource(R.drawable.icon_rizhi_shanchu)

        mRightImage?.visibility = View.VISIBLE

        mRightImage?.setOnClickListener { v ->
            if (mCurrentDepartment == null) return@setOnClickListener
            DialogUtils.getInstance()
                    .showWarningDialog(this@NewAndEditRegionalActivity,
                            getString(R.string.point),
                            "是否确定删除该区域？", object : MyDialogOnClickListener() {
                        override fun onConfirm() {
                            super.onConfirm()
                            presenter.disbandDepartment(mCurrentDepartment!!.id)
                        }
                    })
        }
    }

    private fun initOnClick() {

        btn_submit.setOnClickListener { v ->
            if (pageType == PageConstant.NEW_REGIONAL) {
                if (checkForm()) {
                    // checkForm runs first because it is what copies the current name into
                    // param_name.
                    presenter.newDepartment(param_parent, param_name ?: "")
                }
            }
            if (pageType == PageConstant.EDIT_REGIONAL) {
                if (checkForm()) {
                    presenter.editDepartment(param_id, param_name ?: "", params_manager)
                }
            }

        }

    }

    override fun setLayID(): Int {
        return R.layout.activity_new_and_edit_regional
    }

    // Checks that the name is not empty and stores it in param_name as a side effect, so it must
    // run before any request that reads param_name.
    override fun checkForm(): Boolean {
        param_name = item_name.text

        if (isEmpty(param_name)) {
            this.showToast("区域名称不能为空")
            return false
        }

        return true
    }

    override fun onOperationSuccess() {
        this.showToast("操作成功")
        // Closes the screen after any successful create, edit or delete.
        finish()
    }

}
