/*
 * Edits a regional department through DepartmentModel, either disbanding it or saving its manager,
 * and reports each success to the view. Both requests build their listener with true.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.EditRegionalManagerContract
import com.bravedex.management.shop.mvp.model.DepartmentModel

class EditRegionalManagerPresenter : BasePresenter<EditRegionalManagerContract.View>(), EditRegionalManagerContract.Presenter {
    private var mDepartmentModel = DepartmentModel()

    override fun deleteRegional(id: Int, type: Int) {
        mDepartmentModel.disbandDepartment(id, type, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onDeleteRegionalSuccess()
            }
        })
    }

    override fun setRegionalManager(department: DepartmentEntity) {
        // The manager is turned into a string by appending it to "", so a manager of 12 is sent as
        // "12". Id and name are sent back as they are on the entity.
        mDepartmentModel.setDepartment(department.id, department.name, "" + department.manager, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetSuccess()
            }
        })
    }

}
