/*
 * When inject receives a LogisticsProgressActivity, it copies that activity's "JDOrderId" string
 * extra into its jd_order_id field.
 */
package com.bravedex.management.shop.view.shop.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `LogisticsProgressActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LogisticsProgressActivity
    // A missing extra replaces the field's empty-string default with null.
    substitute.jd_order_id = substitute.intent.getStringExtra("JDOrderId")
  }
}
