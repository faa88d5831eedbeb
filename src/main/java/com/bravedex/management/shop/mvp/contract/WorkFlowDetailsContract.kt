/*
 * Loads a workflow by id; createOrUpdateWorkFlows takes type, catalog, id, name and steps, with
 * steps as a single String, and removal has its own callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.WorkFlowEntity

interface WorkFlowDetailsContract {
    interface View {
        fun onShowWorkFlowDetails(workFlow: WorkFlowEntity)
        fun onOperationSuccess()
        fun onRemoveSuccess()
    }

    interface Presenter {
        fun getWorkFlowDetails(id: Int)
        fun createOrUpdateWorkFlows(type: Int, catalog: Int, id: Int, name: String, steps: String)
        fun removeWorkFlow(id: Int)
    }
}
