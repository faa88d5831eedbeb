/*
 * Declares loading one approval workflow by its fromType argument and a view that shows it as a
 * WorkFlowEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.WorkFlowEntity

interface ApprovalFlowDetailsContract {


    interface View {
        fun onShowApprovalFlowDetails(bean: WorkFlowEntity)
    }

    interface Presenter {
        fun getApprovalFlowDetails(fromType: Int)
    }
}
