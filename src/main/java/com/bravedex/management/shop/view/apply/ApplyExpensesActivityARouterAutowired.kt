/*
 * Sets ApplyExpensesActivity.formId from the launching intent's "id" int extra, keeping the
 * field's current value when the extra is absent. It also looks up ARouter's SerializationService
 * and stores it in a field.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入器
class `ApplyExpensesActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance()
      .navigation(SerializationService::class.java)
    val substitute = target as ApplyExpensesActivity
    substitute.formId = substitute.intent.getIntExtra("id", substitute.formId)
  }

}
