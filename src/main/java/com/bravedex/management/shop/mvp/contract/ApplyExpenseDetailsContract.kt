/*
 * Declares the expense application details screen: loading by id, approving a workflow step with
 * event, reject and comment values, or cancelling the application, each paired with one view
 * callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ExpenseApplyEntity

interface ApplyExpenseDetailsContract {
    interface View {
        fun showDetail(entity: ExpenseApplyEntity)
        fun cancelSuccess()
        fun approveSuccess()
    }

    interface Presenter {
        fun getDetails(id: Int)
        fun approveWorkflow(fromId: Int, formType: Int, event: Int, reject: Int, comment: String)
        fun cancelApply(fromType: Int, fromId: Int)
    }
}
