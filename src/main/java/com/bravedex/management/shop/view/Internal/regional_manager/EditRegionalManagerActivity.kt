package com.bravedex.management.shop.view.Internal.regional_manager

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.EditRegionalManagerContract
import com.bravedex.management.shop.mvp.presenter.EditRegionalManagerPresenter
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_edit_regional_manager.*

@Route(path = "/App/EditRegionalManager")
class EditRegionalManagerActivity :
    BaseActivity<EditRegionalManagerContract.View, EditRegionalManagerPresenter>(),
    EditRegionalManagerContract.View {

    // @JvmField makes this a plain field so the injector can assign it directly; it stays null
    // when the intent has no "department" extra.
    @JvmField
    var mDepartment: DepartmentEntity? = null


    override fun initPresenter() = EditRegionalManagerPresenter()

    override fun setLayID() = R.layout.activity_edit_regional_manager

    override fun todo() {
        setToolbarTitle("区长编辑")
        // When mDepartment is null no click handlers are attached, so the screen only shows its
        // title.
        mDepartment?.let {
            departmentName.setRightText(it.name)
            selectStaff.setRightText(it.managerName)
            param_manager = "${it.manager}"
            initOnClick()
        }
    }


    private fun initOnClick() {
        selectStaff.setOnClickListener {
            // Opens the picker in single-selection mode with request code 0, sending the current
            // manager id as "id"; the chosen user returns through onActivityResult.
            ARouter.getInstance().build("/App/selectUsers2")
                .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                .withString("id", param_manager)
                .withBoolean("single", true)
                .navigation(this, 0)
        }
        deleteDepartment.setOnClickListener {
            // Deletion is sent only from onConfirm; onCancel leaves everything unchanged.
            DialogUtils.getInstance().showWarningDialog(this,
                getString(R.string.point), "是否确定删除区域", object : DialogUtils.DialogInterface {
                    override fun onConfirm() {
                        mDepartment?.let {
                            presenter.deleteRegional(it.id, it.type)
                        }
                    }

                    override fun onCancel() {

                    }

                })
        }
        keepAdding.setOnClickListener {
            // An empty name shows a toast and sends nothing to the presenter.
            val name = departmentName.text
            if (isEmpty(name)) {
                showToast("名称不能为空")
            } else {
                mDepartment?.let {
                    // The new name is written into the same entity that onSetSuccess later reads,
                    // so the rename event carries the edited name.
                    it.name = name
                    presenter.setRegionalManager(it)
                }
            }
        }
    }

    override fun onSetSuccess() {
        ToastUtils.showShort(getString(R.string.successfully_modified))
        // Event REFRESH_DEPARTMENTNAME carries the department id and new name. A fragment whose
        // current department has that id renames its navigation entries. The id falls back to 0
        // when mDepartment is null.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DEPARTMENT))
        EventBusUtils.post(EventMessage(EventCode.REFRESH_DEPARTMENTNAME,
            INameEntity(mDepartment?.id ?: 0, mDepartment?.name)))
        // Both events are posted before finishing so open region lists can refresh.
        finish()
    }

    override fun onDeleteRegionalSuccess() {
        finish()
    }

    /**
     * 关联员工
     */
    private var param_manager = ""
    // requestCode and resultCode are not checked: any returned intent with a non-empty "contacts"
    // list makes its first entry the manager, held locally until the user saves.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val contacts = data.getSerializableExtra("contacts")
            if (contacts is MutableList<*>) {
                if (contacts.isNotEmpty()) {
                    // The first element must be a UserEntity; any other type throws
                    // ClassCastException here.
                    mDepartment?.manager = (contacts[0] as UserEntity).id
                    param_manager = "${(contacts[0] as UserEntity).id}"
                    selectStaff.setRightText((contacts[0] as UserEntity).name)
                }
            }

        }
    }
}
