/*
 * Workflows are listed by type and catalog Ints and returned as a MutableList through
 * onShowWorkFlows.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.WorkFlowEntity

interface WorkFlowListContract {
    interface View {
        fun onShowWorkFlows(workFlows: MutableList<WorkFlowEntity>)
    }

    interface Presenter {
        fun getWorkFlows(type: Int, catalog: Int)
    }
}
