/*
 * When ARouter injects a QuoteAddCommentActivity, copies the "agreement" and "quotation" int
 * extras from its intent into the matching fields.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QuoteAddCommentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as QuoteAddCommentActivity
        // Each field's current value serves as the default, so an absent extra leaves 0 in place.
        substitute.agreement = substitute.intent.getIntExtra("agreement", substitute.agreement)
        substitute.quotation = substitute.intent.getIntExtra("quotation", substitute.quotation)
    }
}
