/*
 * Loads the departments under parent for the type the caller picks and hands the list to
 * showDepartments.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.RegionalOrganizationContract
import com.bravedex.management.shop.mvp.model.DepartmentModel

class RegionalOrganizationPresenter : BasePresenter<RegionalOrganizationContract.View>(),
    RegionalOrganizationContract.Presenter {
    /**
     * Unlike the private models in the other presenters, this field is a public val, so other code
     * can read it but not replace it.
     */
    val departmentModel = DepartmentModel()
    override fun getDepartments(parent: Int, type: Int) {
        departmentModel.getDepartments(parent, type, object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.showDepartments(list)
            }
        })

    }
}
