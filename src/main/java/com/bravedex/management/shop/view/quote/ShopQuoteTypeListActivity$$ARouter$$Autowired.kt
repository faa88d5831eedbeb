/*
 * Copies the Int extras "type" and "Shop" into quoteType and shopId. The target must be a
 * ShopQuoteTypeListActivity or the cast throws.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the intent extras; ARouter finds this class by its name.
class `ShopQuoteTypeListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShopQuoteTypeListActivity
        // When an extra is absent, the field's current value (0 by default) is the fallback, so
        // the field stays unchanged.
        substitute.quoteType = substitute.intent.getIntExtra("type", substitute.quoteType)
        substitute.shopId = substitute.intent.getIntExtra("Shop", substitute.shopId)
    }
}
