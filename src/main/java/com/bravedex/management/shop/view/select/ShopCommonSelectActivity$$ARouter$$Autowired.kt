/*
 * Copies launch extras into ShopCommonSelectActivity's fields when ARouter injection runs. Each
 * read passes the field's current value as the default, so a missing extra leaves the initializer
 * value in place.
 */
package com.bravedex.management.shop.view.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopCommonSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type makes this cast throw ClassCastException.
        val substitute = `object` as ShopCommonSelectActivity
        substitute.let {
            it.param_shop_status = it.intent.getIntExtra("Shop_status", it.param_shop_status)
            it.param_status = it.intent.getIntExtra("status", it.param_status)
            it.vendorType = it.intent.getIntExtra("vendorType", it.vendorType)
            it.single = it.intent.getBooleanExtra("single", it.single)
        }

    }
}
