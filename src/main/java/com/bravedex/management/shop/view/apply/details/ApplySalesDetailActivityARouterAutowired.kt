/*
 * Fills ApplySalesDetailActivity's routed fields from the intent that launched it: the
 * notification object plus the page type, form type and id integers.
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `ApplySalesDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an ApplySalesDetailActivity; any other type makes this cast throw.
        val substitute = target as ApplySalesDetailActivity
        substitute.notificationBean = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
        // Integer reads fall back to the field's current value, so a missing extra keeps the
        // activity's default.
        substitute.fromType = substitute.intent.getIntExtra("FormType", substitute.fromType)
        substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
    }
}
