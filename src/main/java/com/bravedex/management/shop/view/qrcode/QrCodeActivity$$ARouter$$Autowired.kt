/*
 * Reads the int extra "PageType" from the intent of the QrCodeActivity passed as target into its
 * pageType, keeping the current value when the extra is absent; a target of any other type throws
 * ClassCastException.
 */
package com.bravedex.management.shop.view.qrcode

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QrCodeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as QrCodeActivity
    // getIntExtra falls back to the field itself, so the default of 1 declared in QrCodeActivity
    // survives a launch without the extra.
    substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
  }
}
