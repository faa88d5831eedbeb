/*
 * Serves an approval-details screen for routine, expense, payment and common applications, each
 * fetched by id into its own View callback and entity type; cancel and approve answer through
 * callbacks that carry no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.entity.RoutineAppEntity

/**
 * 审批详情
 */
interface RoutineAppDetailsContract {
    interface View {
        fun onShowRoutineApplyDetail(bean: RoutineAppEntity)
        fun onShowExpenseApplyDetail(bean: ExpenseApplyEntity)
        fun onCancelSuccess()
        fun onShowPaymentApplyDetails(bean: PaymentEntity)
        fun onShowCommonApplyDetails(bean: ApplyCommonDetailsEntity)
        fun onApprovalSuccess()
    }

    interface Presenter {
        fun getRoutineApplyDetail(id: Int)
        fun getExpenseApplyDetail(id: Int)
        fun cancelApply(fromType: Int, id: Int)
        fun getPaymentApplyDetails(id: Int)
        fun getCommonApplyDetails(id: Int)
        /**
         * Four Int parameters sit side by side, so callers must keep workflow, formType, event and
         * reject in this order; the compiler cannot catch a swap.
         */
        fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String)
    }
}
