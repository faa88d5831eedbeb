/*
 * Gathers the choices for sharing files (departments, users and recent projects) and sends the
 * share request, using DepartmentModel, ContactsModel, ProjectModel and DocumentModel
 * respectively. The three load methods take no arguments, so their queries run with fixed values,
 * and each result goes to one view method.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.DepartmentManagersBean
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.ShareSelectContract
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.bravedex.management.shop.mvp.model.ProjectModel

class ShareSelectPresenter : BasePresenter<ShareSelectContract.View>(), ShareSelectContract.Presenter {
    private var departmentModel = DepartmentModel()
    private var contactsModel = ContactsModel()
    private var documentModel = DocumentModel()
    private var projectModel = ProjectModel()

    override fun getDepartments() {
        // Both arguments are fixed at 1, where SelectUserPresenter passes them through from its
        // caller.
        departmentModel.getDepartments(1, 1, object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.showDepartments(list)
            }

        })
    }

    override fun getUsers() {
        // This two-argument form of getUsers is given "-1" for both strings and yields
        // DepartmentManagersBean rows, unlike the four-argument form used by SelectUserPresenter.
        contactsModel.getUsers("-1", "-1", object : OnHttpEntitysListener<DepartmentManagersBean>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentManagersBean>) {
                mView?.showUsers(list)
            }

        })
    }

    override fun getProjects() {
        projectModel.getLastNContracts(object : OnHttpEntitysListener<ShopProjectEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ShopProjectEntity>) {
                mView?.showProjects(list)
            }
        })
    }

    override fun shareFiles(files: String, users: String, contract: String, department: String) {
        // Each key matches its parameter name and each string goes in exactly as given, so any
        // formatting has to be done by the caller.
        val param = mutableMapOf<String, Any>()
        param["files"] = files
        param["users"] = users
        param["contract"] = contract
        param["department"] = department
        documentModel.shareFiles(param, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.shareSuccess()
            }

        })
    }
}
