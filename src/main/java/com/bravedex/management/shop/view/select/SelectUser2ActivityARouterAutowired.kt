/*
 * Sets SelectUser2Activity.isRadio from the boolean "single" Intent extra when ARouter injects the
 * target, keeping the field's current value when the extra is absent.
 */
package com.bravedex.management.shop.view.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectUser2Activity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SelectUser2Activity

    substitute.isRadio = substitute.getIntent().getBooleanExtra("single",substitute.isRadio)
  }
}
