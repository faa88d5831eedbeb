/*
 * Lists a department's users, assigns a department manager and moves users out of a department for
 * a warehouse screen. Users and membership go through ContactsModel, the manager through
 * DepartmentModel, and each call tells the view only about success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.WarehouseAddressBookContract
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.DepartmentModel

class WarehouseAddressBookPresenter : BasePresenter<WarehouseAddressBookContract.View>(), WarehouseAddressBookContract.Presenter {

    val departmentModel : DepartmentModel = DepartmentModel()
    var contactsModel : ContactsModel = ContactsModel()

    override fun getUsers(department: Int) {
        // The department id is sent as a string alongside the fixed first argument "-1".
        contactsModel.getUsers("-1",department.toString(),object : OnHttpEntitysListener<UserEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<UserEntity>) {
                mView?.onShowUsers(list)
            }

        })
    }

    override fun setUpWarehouseManager(id: Int, manager: Int) {
        departmentModel.setDepartmentManager(id,manager,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetUpSuccess()
            }

        })
    }

    override fun deleteWarehouseMember(warehouse: Int, users: String) {
        // Removes members by calling setUserDepartment with 0 as the department for the users in
        // the users string.
        contactsModel.setUserDepartment(users,0,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onDeleteSuccess()
            }

        })
    }
}
