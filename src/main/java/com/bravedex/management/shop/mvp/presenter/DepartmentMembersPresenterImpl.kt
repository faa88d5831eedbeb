/*
 * Loads members for a department view and clients for a catalog view, and can remove users from
 * their department. Member loading passes status, department and type filters to ContactsModel.
 * Client loading pages by offset through CustomerModel, and removal goes through DepartmentModel.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ClientEntity
import com.bravedex.management.shop.mvp.contract.DepartmentMembersContract
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.CustomerModel
import com.bravedex.management.shop.mvp.model.DepartmentModel

class DepartmentMembersPresenterImpl : BasePresenter<DepartmentMembersContract.View>(), DepartmentMembersContract.Presenter {

    private val mModel = ContactsModel()
    private val departmentModel = DepartmentModel()
    private val customerModel = CustomerModel()

    override fun getDepartmentMembers(status: String, department: String, type: Int) {
        mModel.getUsers(status, department, type, object : OnHttpEntitysListener<UserEntity>() {
            override fun onSucceed(tag: Any?, list: List<UserEntity>) {
                mView?.onShowDepartmentMembers(list)
            }

            // onCloseRefresh is tied to completion rather than to onSucceed, so closing the
            // refresh does not depend on a list arriving. The super call comes first so the
            // listener's own completion steps still run.
            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                mView?.onCloseRefresh()
            }
        })
    }

    override fun getClients(catalog: Int, offset: Int) {
        customerModel.getClients(catalog, offset, object : OnHttpEntitysListener<ClientEntity>() {
            override fun onSucceed(tag: Any?, list: List<ClientEntity>) {
                mView?.onShowClients(list)
            }

        })
    }

    /**
     * 取消用户的部门
     */
    override fun cancelUsers(users: String) {
        departmentModel.cancelUsers(users, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onCancelUsersSuccess()
            }
        })
    }
}
