/*
 * Loads the child departments of a given parent for the regional manager screen and passes them to
 * onShowDepartments.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.RegionalManagerContract
import com.bravedex.management.shop.mvp.model.DepartmentModel

class RegionalManagerPresenter : BasePresenter<RegionalManagerContract.View>(), RegionalManagerContract.Presenter {
    private var mDepartmentModel = DepartmentModel()
    override fun getDepartments(parent: Int) {
        // The type argument is fixed at 4 here, whereas RegionalOrganizationPresenter lets its
        // caller choose it.
        mDepartmentModel.getDepartments(parent, 4, object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: List<DepartmentEntity>) {
                mView?.onShowDepartments(list)
            }
        })
    }
}
