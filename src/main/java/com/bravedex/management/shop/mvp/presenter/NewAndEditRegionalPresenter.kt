/*
 * Creates, edits and disbands departments through one DepartmentModel. All three operations end in
 * the same onOperationSuccess callback, so the callback alone does not tell the view which action
 * finished.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewAndEditRegionalContract
import com.bravedex.management.shop.mvp.model.DepartmentModel

class NewAndEditRegionalPresenter : BasePresenter<NewAndEditRegionalContract.View>(), NewAndEditRegionalContract.Presenter {
    var departmentModel = DepartmentModel()

    override fun newDepartment(parent: Int, name: String) {
        // The Int parent is sent as a string, so 12 becomes "12". The call also passes an empty
        // manager argument and the same literal 4 that disbandDepartment passes.
        departmentModel.newDepartment(name, "", parent.toString(), 4, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onOperationSuccess()
            }
        })
    }

    override fun editDepartment(id: Int, name: String, manager: Int) {
        // manager is converted to its string form before sending, which matches the string
        // parameter the model call receives here.
        departmentModel.setDepartment(id, name, manager.toString(), object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onOperationSuccess()
            }
        })
    }

    override fun disbandDepartment(id: Int) {
        departmentModel.disbandDepartment(id, 4, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onOperationSuccess()
            }
        })
    }


}
