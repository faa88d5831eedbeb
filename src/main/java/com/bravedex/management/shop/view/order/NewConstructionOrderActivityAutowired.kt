/*
 * Fills NewConstructionOrderActivity's fields from its launching intent: "bean" becomes
 * orderEntity, "Shop" becomes shopEntity and "ShopId" becomes shopId. The activity then reads
 * these in initData and getShopInfo.
 */
package com.bravedex.management.shop.view.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ShopEntity

class `NewConstructionOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as NewConstructionOrderActivity
        substitute.orderEntity = substitute.intent.getSerializableExtra("bean") as OrderedTaskEntity?
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
        substitute.shopId = substitute.intent.getIntExtra("ShopId", substitute.shopId)
    }
}
