/*
 * Copies the launch intent's extras into the activity's public fields during injection. For each
 * int field, the field's current value is the fallback when its extra is missing, so absent extras
 * leave the defaults of 0 in place.
 */
package com.bravedex.management.shop.view.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

// Looked up by ARouter through its class name when the activity's extras are injected
class `ConstructionOrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be this activity, or the cast throws.
        val substitute: ConstructionOrderDetailsActivity = target as ConstructionOrderDetailsActivity

        substitute.source = substitute.intent.getIntExtra("source", substitute.source)

        substitute.mNotificationEntity = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?
        substitute.orderId = substitute.intent.getIntExtra("id", substitute.orderId)
        substitute.contractId = substitute.intent.getIntExtra("ContractId", substitute.contractId)
    }
}
