/*
 * Sets ShopOrderListActivity.shopEntity from the "Shop" extra of that activity's intent. inject
 * must receive that activity, or the cast throws.
 */
package com.bravedex.management.shop.view.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `ShopOrderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ShopOrderListActivity
        // A missing extra leaves shopEntity null, and an extra of another type throws
        // ClassCastException.
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
    }
}
