/*
 * Copies the "Shop_status" Intent extra into SelectShopActivity.param_shop_status when ARouter
 * injects the target; if the extra is missing, the field keeps its current value.
 */
package com.bravedex.management.shop.view.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectShopActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SelectShopActivity

    substitute.param_shop_status = substitute.getIntent().getIntExtra("Shop_status",substitute.param_shop_status)
  }
}
