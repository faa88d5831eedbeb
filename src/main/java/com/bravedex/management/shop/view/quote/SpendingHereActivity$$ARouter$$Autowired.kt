package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.SerializableMap

// Fills the activity's fields from the intent extras; ARouter finds this class by its name.
class `SpendingHereActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SpendingHereActivity
        // Null when the "filter" extra is missing, and getData then sends an empty parameter map.
        substitute.slMap = substitute.intent.getSerializableExtra("filter") as SerializableMap?
    }
}
