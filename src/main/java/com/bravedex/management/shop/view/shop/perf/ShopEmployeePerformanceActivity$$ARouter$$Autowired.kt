/*
 * Copies the "Shop" int extra from the launching intent into
 * ShopEmployeePerformanceActivity.param_shop. If the extra is absent, the field keeps its current
 * value, which is 0 by default.
 */
package com.bravedex.management.shop.view.shop.perf

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ShopEmployeePerformanceActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override public fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShopEmployeePerformanceActivity
    // The cast throws ClassCastException if inject receives any other object.
    substitute.param_shop = substitute.getIntent().getIntExtra("Shop", substitute.param_shop)
  }
}
