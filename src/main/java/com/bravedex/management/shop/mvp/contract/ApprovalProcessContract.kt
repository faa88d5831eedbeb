/*
 * Declares loading workflow instances of a given type and a view that shows them as a list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.WorkFlowEntity

interface ApprovalProcessContract {


    interface View {
        fun onShowWorkFlowInstances(workFlows: List<WorkFlowEntity>)
    }

    interface Presenter {
        fun getWorkFlowInstances(type: Int)
    }
}
