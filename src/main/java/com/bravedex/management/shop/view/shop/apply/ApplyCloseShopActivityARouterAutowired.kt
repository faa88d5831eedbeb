/*
 * Copies the route extras "Shop", "id" and "Entity" into ApplyCloseShopActivity's fields; the int
 * fields keep their current value when the extra is absent.
 */
package com.bravedex.management.shop.view.shop.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ApplyCloseShopEntity

class `ApplyCloseShopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as ApplyCloseShopActivity
        t.param_shop = t.intent.getIntExtra("Shop", t.param_shop)
        t.fromId = t.intent.getIntExtra("id", t.fromId)
        // The entity is null when no "Entity" extra was passed, which leaves the form blank.
        t.entity = t.intent.getSerializableExtra("Entity") as ApplyCloseShopEntity?
    }
}
