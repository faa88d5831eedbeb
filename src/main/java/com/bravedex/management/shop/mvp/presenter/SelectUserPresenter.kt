/*
 * Supplies a user picker with department lists and department members: DepartmentModel answers the
 * department queries and ContactsModel the member query. getDepartments and getAllDepartments both
 * deliver to onShowDepartments, so the view receives either list through the same callback and
 * cannot tell from the call which request produced it.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.SelectUserContract
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.DepartmentModel

class SelectUserPresenter : BasePresenter<SelectUserContract.View>(),SelectUserContract.Presenter{
    private val  contactsModel = ContactsModel()
    private val departmentModel = DepartmentModel()

    override fun getDepartments(parent: Int,type:Int) {
        departmentModel.getDepartments(parent,type,object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
               mView?.onShowDepartments(list)
            }

        })
    }

    /**
     * Status and department are passed as strings, with type, straight to ContactsModel.getUsers;
     * this four-argument form returns UserEntity rows.
     */
    override fun getDepartmentMembers(status: String, department: String,type:Int) {
        contactsModel.getUsers(status,department,type,object : OnHttpEntitysListener<UserEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<UserEntity>) {
                mView?.onShowDepartmentMembers(list)
            }
        })
    }

    override fun getAllDepartments() {
        // Only the topLevel entry, set to 1, is sent, and the call names its params and listener
        // arguments.
        val params = mutableMapOf<String,Any>()
        params["topLevel"] = 1
        departmentModel.getAllDepartments(params = params,listener = object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.onShowDepartments(list)

            }
        })
    }
}
