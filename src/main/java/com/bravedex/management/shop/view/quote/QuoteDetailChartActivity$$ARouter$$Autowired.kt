/*
 * Copies the launching intent's "bean" extra into a QuoteDetailChartActivity's quoteEntity field
 * when ARouter injects that activity, and the cast fails for any other target.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.QuoteEntity

class `QuoteDetailChartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QuoteDetailChartActivity
        // A missing extra yields null, which the nullable cast passes through.
        substitute.quoteEntity =
            substitute.intent.getSerializableExtra("bean") as QuoteEntity?
    }
}
