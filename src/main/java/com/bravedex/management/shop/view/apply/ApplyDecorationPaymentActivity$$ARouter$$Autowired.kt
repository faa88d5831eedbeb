/*
 * Fills the two Serializable extras of ApplyDecorationPaymentActivity from its launching Intent:
 * inject casts the target, then reads each key and assigns it to the matching field.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.entity.QuoteEntity

class `ApplyDecorationPaymentActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any other target type, while a missing extra just leaves that field
        // null because both casts are nullable.
        val targetRouterTarget = `object` as ApplyDecorationPaymentActivity
        targetRouterTarget.quoteEntity = targetRouterTarget.intent.getSerializableExtra("quote") as QuoteEntity?
        targetRouterTarget.mPayment = targetRouterTarget.intent.getSerializableExtra("decorationPayment") as PaymentEntity?
    }
}
