/*
 * ARouter injector that copies the launching intent's "id" and "name" extras into a
 * SubmitQuoteApprovalActivity's public fields.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SubmitQuoteApprovalActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type makes this cast throw ClassCastException.
        val substitute = `object` as SubmitQuoteApprovalActivity
        substitute.quoteId = substitute.intent.getIntExtra("id", substitute.quoteId)
        substitute.quoteName = substitute.intent.getStringExtra("name")
    }

}
