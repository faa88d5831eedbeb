/*
 * Copies the "contract" int extra into ProjectDynamicActivity.contract during ARouter injection; a
 * missing extra keeps the field's current value, which defaults to 0.
 */
package com.bravedex.management.shop.view.project

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProjectDynamicActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute: com.bravedex.management.shop.view.project.ProjectDynamicActivity = `object` as
        com.bravedex.management.shop.view.project.ProjectDynamicActivity
    substitute.contract = substitute.intent.getIntExtra("contract", substitute.contract)
  }
}
