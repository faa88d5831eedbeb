/*
 * Copies the "Shop" intent extra into a ShopQuoteChartActivity's shopEntity when ARouter injects
 * it, and also fetches ARouter's SerializationService.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `ShopQuoteChartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject gets any other object, and a missing extra leaves shopEntity
        // null.
        val substitute = target as ShopQuoteChartActivity
        substitute.shopEntity =
            substitute.intent.getSerializableExtra("Shop") as ShopEntity?
    }
}
