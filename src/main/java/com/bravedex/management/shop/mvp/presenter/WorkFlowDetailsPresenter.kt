/*
 * Reads, saves and deletes one workflow definition through a single ApplyModel. getWorkFlowDetails
 * shows the loaded WorkFlowEntity. createOrUpdateWorkFlows and removeWorkFlow report only success,
 * each through its own view callback, so the view can tell a save from a removal.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.mvp.contract.WorkFlowDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class WorkFlowDetailsPresenter : BasePresenter<WorkFlowDetailsContract.View>(), WorkFlowDetailsContract.Presenter {

    private val mApplyModel : ApplyModel = ApplyModel()

    override fun getWorkFlowDetails(id: Int) {
        mApplyModel.getWorkflowInstance(id,object : OnHttpEntityListener<WorkFlowEntity>(){
            override fun onSucceed(tag: Any?, bean: WorkFlowEntity) {
                mView?.onShowWorkFlowDetails(bean)
            }

        })
    }

    override fun createOrUpdateWorkFlows(type: Int, catalog: Int, id: Int, name: String, steps: String) {
        // The extra flag is derived from the id: it is true only when id is 0, so id 0 gives true
        // and id 17 gives false, and the same id is also passed on unchanged.
        mApplyModel.createOrUpdateWorkFlows(type,catalog,id,name,steps,id == 0,object : OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onOperationSuccess()
            }

        })
    }

    override fun removeWorkFlow(id: Int) {
        mApplyModel.removeWorkFlow(id,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onRemoveSuccess()
            }

        })
    }
}
