/*
 * Copies the "type" and "id" intent extras into RoutineAppCommonActivity's formType and formId
 * when ARouter injects the activity. If an extra is missing, the field keeps its current value (-1
 * and 0 by default).
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RoutineAppCommonActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RoutineAppCommonActivity
    substitute.formType = substitute.intent.getIntExtra("type", substitute.formType)
    substitute.formId = substitute.intent.getIntExtra("id", substitute.formId)
  }
}
