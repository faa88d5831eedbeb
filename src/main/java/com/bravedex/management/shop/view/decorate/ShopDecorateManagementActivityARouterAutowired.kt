/*
 * Sets ShopDecorateManagementActivity's shop from the intent's "Shop" extra, cast straight to
 * ShopEntity. An absent extra leaves the field null, which makes both menu entries do nothing.
 */
package com.bravedex.management.shop.view.decorate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `ShopDecorateManagementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                (SerializationService::class.java))
        val substitute = target as ShopDecorateManagementActivity
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?

    }
}
