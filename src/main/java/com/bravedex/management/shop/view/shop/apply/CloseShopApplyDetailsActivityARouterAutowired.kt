/*
 * Copies the launch intent's extras into the detail activity's public fields. "id" and "PageType"
 * are ints that keep the field's current value when missing, and "Notification" is cast to
 * NotificationEntity and becomes null when missing.
 */
package com.bravedex.management.shop.view.shop.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `CloseShopApplyDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target type.
        val substitute = target as CloseShopApplyDetailsActivity
        substitute.param_id = substitute.intent.getIntExtra(
            "id", substitute.param_id
        )
        substitute.pageType = substitute.intent.getIntExtra(
            "PageType", substitute.pageType
        )
        val notification = substitute.intent.getSerializableExtra("Notification")
        substitute.mNotificationEntity = notification as NotificationEntity?
    }
}
