/*
 * When ARouter injects CpeDetailsActivity, copies the launching intent's "device_cpe" string extra
 * into deviceSeq. If the extra is missing, the field keeps its current value, which defaults to
 * the empty string.
 */
package com.bravedex.management.shop.view.cpe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CpeDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CpeDetailsActivity
    substitute.deviceSeq = substitute.intent.getStringExtra("device_cpe") ?: substitute.deviceSeq
  }
}
