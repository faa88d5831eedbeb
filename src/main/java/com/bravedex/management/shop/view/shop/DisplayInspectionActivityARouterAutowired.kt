/*
 * Copies intent extras into the fields of DisplayInspectionActivity: "Shop" as a serialized
 * ShopEntity, which may be null, and "ShopId" as an int. When "ShopId" is absent, the field keeps
 * its current value, which is zero unless it was set earlier.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `DisplayInspectionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DisplayInspectionActivity
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
        substitute.shopId = substitute.intent.getIntExtra("ShopId", substitute.shopId)
    }
}
