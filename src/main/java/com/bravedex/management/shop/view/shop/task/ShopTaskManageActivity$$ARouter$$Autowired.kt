/*
 * Fills ShopTaskManageActivity's fields from the Intent that launched it, through ARouter's
 * ISyringe hook.
 */
package com.bravedex.management.shop.view.shop.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `ShopTaskManageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ShopTaskManageActivity
        // The cast gives null when there is no "Shop" extra. A Serializable of another type throws
        // ClassCastException. inject must run before the activity reads shopEntity.
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
    }
}
