/*
 * Fills OpenShopApplyDetailsActivity's fields from its launching Intent. It reads "Notification"
 * as a serializable and "id" and "PageType" as ints.
 */
package com.bravedex.management.shop.view.shop.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `OpenShopApplyDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast assumes target is this activity. Any other type throws ClassCastException.
        val substitute = target as OpenShopApplyDetailsActivity
        substitute.notification = substitute.intent
            .getSerializableExtra("Notification") as NotificationEntity?
        substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
    }
}
