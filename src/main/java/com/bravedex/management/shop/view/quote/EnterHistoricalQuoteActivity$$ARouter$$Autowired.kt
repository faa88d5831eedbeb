/*
 * Copies the int extra "Shop" from the intent of the EnterHistoricalQuoteActivity target into its
 * shopId, keeping the current value when the extra is missing; any other target type throws
 * ClassCastException.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EnterHistoricalQuoteActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as EnterHistoricalQuoteActivity
    substitute.shopId = substitute.intent.getIntExtra("Shop", substitute.shopId)
  }
}
