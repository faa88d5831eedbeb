/*
 * Copies the intent extras "catalog" and "critical" into the matching HotWordsSettingActivity
 * fields. When an extra is absent, the field keeps its current value, which defaults to 0.
 */
package com.bravedex.management.shop.view.hotwork

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `HotWordsSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives any object that is not a
    // HotWordsSettingActivity.
    val substitute = target as HotWordsSettingActivity
    substitute.catalog = substitute.intent.getIntExtra("catalog", substitute.catalog)
    substitute.critical = substitute.intent.getIntExtra("critical", substitute.critical)
  }
}
