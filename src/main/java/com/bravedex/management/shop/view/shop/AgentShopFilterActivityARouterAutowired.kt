/*
 * Fills AgentShopFilterActivity.shopFilter from the launching intent's "filter" extra when ARouter
 * injects the activity.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `AgentShopFilterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        //获取序列化服务
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AgentShopFilterActivity
        // The nullable cast means a missing extra sets shopFilter to null, replacing its default
        // ShopEntity.
        target.shopFilter = target.intent.getSerializableExtra("filter") as ShopEntity?

    }
}
