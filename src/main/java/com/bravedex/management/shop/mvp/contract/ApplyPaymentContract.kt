/*
 * Declares submitting, loading and editing a payment application; the two write calls take a
 * mutable parameter map, and the view has one success callback plus one for loaded details.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.PaymentEntity

interface ApplyPaymentContract {
    interface View {
        fun onShowApplyDetails(entity: PaymentEntity)
        fun onApplySuccess()
    }

    interface Presenter {
        fun applyPayment(params: MutableMap<String, Any>)
        fun getApplyDetails(id: Int)
        fun editApplyPayment(params: MutableMap<String, Any>)
    }

}
