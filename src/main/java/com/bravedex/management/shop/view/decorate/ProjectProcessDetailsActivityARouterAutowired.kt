package com.bravedex.management.shop.view.decorate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `ProjectProcessDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                (SerializationService::class.java))
        val substitute = target as ProjectProcessDetailsActivity
        // A missing extra keeps the current field value of 0, and that type matches neither NORMAL
        // nor NOTIFICATION.
        substitute.type = substitute.intent.getIntExtra("PageType", substitute.type)
        substitute.processId = substitute.intent.getIntExtra("ProcessId", substitute.processId)
        // Null when absent. In NOTIFICATION mode the screen then falls back to the ProcessId
        // extra.
        substitute.mNotificationEntity = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?

    }
}
