/*
 * Implements ARouter's ISyringe for ShopLogisticsBillActivity. When called, it copies the "id"
 * intent extra into the activity's shopId field.
 */
package com.bravedex.management.shop.view.home.logistics.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopLogisticsBillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ShopLogisticsBillActivity = `object` as ShopLogisticsBillActivity
        // getIntExtra falls back to the field's current value, 0 by default, when the intent has
        // no "id" extra, so a missing extra leaves shopId unchanged.
        substitute.shopId = substitute.intent.getIntExtra("id", substitute.shopId)
    }
}
