/*
 * Declares loading a payment application by id and cancelling it by form type and id, with a view
 * callback for each.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.PaymentEntity

interface ApplyDetailsContract {

    interface View {
        fun showPaymentApplyDetails(details: PaymentEntity)
        fun onCancelApplySuccess()
    }

    interface Presenter {
        fun getPaymentApplyDetails(id: Int)
        fun cancelApply(fromType: Int, from: Int)
    }


}
