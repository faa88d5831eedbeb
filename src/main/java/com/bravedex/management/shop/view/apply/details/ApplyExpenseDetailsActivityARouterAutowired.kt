/*
 * Fills ApplyExpenseDetailsActivity from its launching intent. "id" goes to fromId and "PageType"
 * to pageType, each keeping the field's current value when the extra is absent. "Notification" is
 * read as a serializable into notification.
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

public class `ApplyExpenseDetailsActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService?=null


  override fun inject(target:Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
    val substitute = target as ApplyExpenseDetailsActivity;
    substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId);
    substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType);
    // A missing "Notification" extra sets notification to null.
    substitute.notification = substitute.intent.getSerializableExtra("Notification")as NotificationEntity? ;
  }
}
