/*
 * Copies the "PageType" int extra into pageType, keeping its current value when the extra is
 * absent.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewShopSalesmentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // An unchecked cast: a target of any other type throws ClassCastException.
    val substitute = target as NewShopSalesmentActivity
    substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
  }
}
