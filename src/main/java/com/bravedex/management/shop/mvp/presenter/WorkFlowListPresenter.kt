/*
 * Fetches the workflow list for a type and catalog pair through ApplyModel and passes the returned
 * WorkFlowEntity list to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.mvp.contract.WorkFlowListContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class WorkFlowListPresenter : BasePresenter<WorkFlowListContract.View>(), WorkFlowListContract.Presenter {

    private val mApplyModel : ApplyModel = ApplyModel()

    override fun getWorkFlows(type: Int, catalog: Int) {
        // Only a successful response reaches the view; the list is handed over as the listener
        // receives it, without sorting or filtering.
        mApplyModel.getWorkFlows(type,catalog,object : OnHttpEntitysListener<WorkFlowEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<WorkFlowEntity>) {
                mView?.onShowWorkFlows(list)
            }

        })
    }
}
