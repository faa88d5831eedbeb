/*
 * Copies the launching intent's "type" and "catalog" int extras into WorkFlowListActivity's
 * fields, keeping each field's current value, 0, when its extra is absent.
 */
package com.bravedex.management.shop.view.apply.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkFlowListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: WorkFlowListActivity = target as WorkFlowListActivity
    substitute.type = substitute.intent.getIntExtra( "type", substitute.type)
    substitute.catalog = substitute.intent.getIntExtra( "catalog", substitute.catalog)
  }
}
