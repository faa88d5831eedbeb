/*
 * Requests a simple contract list from ProjectModel and passes the result straight to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.mvp.contract.SimpleProjectContract
import com.bravedex.management.shop.mvp.model.ProjectModel

class SimpleProjectPresenter : BasePresenter<SimpleProjectContract.View>(), SimpleProjectContract.Presenter {

    private var projectModel = ProjectModel()

    /**
     * pop and filter are Ints forwarded as given. The presenter adds no defaults and no checks,
     * and the list goes to showContracts.
     */
    override fun getSimpleContracts(pop: Int, filter: Int) {

        projectModel.getSimpleContracts(pop, filter, object: OnHttpEntitysListener<SimpleEntity>(){

            override fun onSucceed(tag: Any?, list: MutableList<SimpleEntity>) {
                mView?.showContracts(list)
            }
        })
    }
}
