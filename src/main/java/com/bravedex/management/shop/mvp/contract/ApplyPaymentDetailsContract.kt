/*
 * Declares the payment application details screen: loading by id, approving a workflow step with
 * event, reject and comment values, or cancelling, each with one view callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.PaymentEntity

interface ApplyPaymentDetailsContract {

    interface View {
        fun showDetail(entity: PaymentEntity)
        fun cancelSuccess()
        fun approveSuccess()
    }

    interface Presenter {
        fun getDetails(id: Int)
        fun approveWorkflow(fromId: Int, formType: Int, event: Int, reject: Int, comment: String)
        fun cancelApply(fromType: Int, fromId: Int)
    }

}
