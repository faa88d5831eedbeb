/*
 * ARouter calls inject to copy the launching intent's "bean" and "Notification" serializable
 * extras into the activity's ShopProjectEntity and NotificationEntity fields.
 */
package com.bravedex.management.shop.view.completed

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

/**
 * ARouter injector for [ProjectCompletedApplyDetailActivity]; ARouter finds it by its class name.
 */
public class `ProjectCompletedApplyDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if the target is not this activity.
    val substitute = target as ProjectCompletedApplyDetailActivity
    // A missing extra yields null through the nullable cast, while an extra of another type
    // throws.
    substitute.mProjectEntity = substitute.intent.getSerializableExtra("bean") as ShopProjectEntity?
    
    substitute.mNotificationEntity = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?
    
  }
}
