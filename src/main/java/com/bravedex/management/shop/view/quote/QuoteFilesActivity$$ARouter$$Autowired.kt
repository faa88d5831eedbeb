/*
 * Reads the int extra "QuoteId" into a QuoteFilesActivity's quoteId when ARouter injects it, and
 * keeps the field's current value, 0 by default, if the extra is absent.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QuoteFilesActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QuoteFilesActivity
        substitute.quoteId = substitute.intent.getIntExtra("QuoteId", substitute.quoteId)
    }
}
