/*
 * Fills ApplyPaymentActivity.fromId from the launching intent's "id" extra when ARouter injects
 * the activity.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Suppress("UNCHECKED_CAST")
public class `ApplyPaymentActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ApplyPaymentActivity
    // The current fromId is the default, so a missing extra leaves it at 0 and the screen opens as
    // a new application.
    substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
  }
}
