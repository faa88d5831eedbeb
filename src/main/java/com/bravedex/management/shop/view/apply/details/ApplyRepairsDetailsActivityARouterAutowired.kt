/*
 * Copies the launch intent's "Notification", "PageType" and "id" extras into the matching fields
 * of ApplyRepairsDetailsActivity.
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `ApplyRepairsDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApplyRepairsDetailsActivity
        // A missing Notification extra leaves the field null, while a missing int extra keeps the
        // field's current value.
        substitute.notification = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
        substitute.param_id = substitute.intent.getIntExtra("id", substitute.param_id)
    }
}
