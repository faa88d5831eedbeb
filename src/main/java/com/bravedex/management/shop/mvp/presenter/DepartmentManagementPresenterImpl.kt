/*
 * Serves a screen that organizes staff into departments and sorts clients into catalogs, using
 * four separate models. Two methods load data for the view: the department list, and a group of
 * constant entries shown as sort options. Two methods write assignments back, and each reports
 * success through its own view callback. The calls are independent and asynchronous, and the view
 * hears of each outcome only on success and only while mView is non-null.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.DepartmentManagementContract
import com.bravedex.management.shop.mvp.model.ClientModel
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.DepartmentModel

class DepartmentManagementPresenterImpl : BasePresenter<DepartmentManagementContract.View>(), DepartmentManagementContract.Presenter {

    private val mModel: DepartmentModel = DepartmentModel()
    private val constantModel: ConstantModel = ConstantModel()
    private val clientModel: ClientModel = ClientModel()
    private val contactsModel: ContactsModel = ContactsModel()

    override fun getAllDepartments() {
        mModel.getAllDepartments(object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: List<DepartmentEntity>) {
                mView?.onShowDepartments(list)
            }
        })
    }

    override fun getSorts(parent: Int, type: Int) {
        // Sorts come from ConstantModel.getGroup, keyed by a parent id and a type, so different
        // option groups are fetched by changing those two numbers.
        constantModel.getGroup(parent, type, object : OnHttpEntitysListener<ConstantEntity>() {
            override fun onSucceed(tag: Any?, list: List<ConstantEntity>) {
                mView?.onShowSorts(list)
            }
        })
    }

    /**
     * 设置用户的部门
     */
    override fun setUserDepartment(users: String, department: Int) {
        // users is one String holding whatever id list the caller built. It is forwarded as is,
        // together with the single department id.
        contactsModel.setUserDepartment(users, department, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetUpUserDepartmentSuccess()
            }
        })
    }

    /**
     * 设置客户的分类
     */
    override fun setClientCatalog(clients: String, catalog: Int) {
        clientModel.setClientCatalog(clients, catalog, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetUpClientCatalogSuccess()
            }
        })
    }
}
