/*
 * Fills the activity's fields from its launch Intent: "id" sets fromId and "PageType" sets
 * pageType, each keeping its current value when the extra is absent, and "Notification" sets
 * notification.
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

@Suppress("DEPRECATION")
class `ApplyCommonDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApplyCommonDetailsActivity?
        substitute!!.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
        substitute.notification = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?
    }
}
