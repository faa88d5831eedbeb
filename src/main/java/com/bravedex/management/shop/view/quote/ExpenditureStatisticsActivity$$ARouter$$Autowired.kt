/*
 * Copies the int extra "type" from the intent of the ExpenditureStatisticsActivity target into
 * param_outlayType, keeping the current value if absent; a target of another type throws
 * ClassCastException.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExpenditureStatisticsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ExpenditureStatisticsActivity
    substitute.param_outlayType = substitute.intent.getIntExtra("type", substitute.param_outlayType)
  }
}
