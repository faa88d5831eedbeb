package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the activity's fields from the intent extras
class `QuoteShopDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService ?= null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw a ClassCastException.
        val substitute = target as QuoteShopDetailActivity
        substitute.shopId = substitute.intent.getIntExtra("Shop", substitute.shopId)
    }
}
