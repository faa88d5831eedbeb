/*
 * Copies the launch intent's extras onto a DeviceSeqOperateActivity: "PageType" into pageType and
 * "Shop" into shopEntity.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `DeviceSeqOperateActivity$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceSeqOperateActivity
        // A missing extra keeps the current value, which is 0 by default.
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
        // This is null when "Shop" is absent. A value of another type fails the cast.
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
    }
}
