/*
 * Loads department and member lists for a group-management screen and passes each result list
 * straight to the attached view. Department data comes from DepartmentModel and member data from
 * ContactsModel. The requests are independent, so they need no order of calls. Only the success
 * callback is overridden, and a result is dropped when mView is null.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.InternalGroupManagementContract
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.DepartmentModel

class InternalGroupManagementPresenterImpl: BasePresenter<InternalGroupManagementContract.View>(), InternalGroupManagementContract.Presenter {
    private val contactsModel = ContactsModel()
    private val departmentModel = DepartmentModel()
    private val constantModel = ConstantModel()

    override fun getDepartments(parent: Int, type: Int) {
        // parent and type are passed through unchanged, and the list reaches the view exactly as
        // received, with no filtering.
        departmentModel.getDepartments(parent,type,object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.onShowDepartments(list)
            }
        })
    }

    override fun getDepartmentMembers(status: String, department: String, type: Int) {
        contactsModel.getUsers(status,department,type, object :OnHttpEntitysListener<UserEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<UserEntity>) {
                mView?.onShowDepartmentMembers(list)
            }
        })
    }

    override fun deleteUsers(users: String) {

    }

    override fun getAllDepartments() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["topLevel"] = 1
        // This reuses onShowDepartments, so the view gets this top-level list through the same
        // callback as getDepartments and cannot tell the two apart.
        departmentModel.getAllDepartments(params,object :OnHttpEntitysListener<DepartmentEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.onShowDepartments(list)
            }
        })
    }

}
