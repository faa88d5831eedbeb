/*
 * When inject receives a LogisticsManageActivity, it copies that activity's "Shop" intent extra
 * into its shopBean field.
 */
package com.bravedex.management.shop.view.shop.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

public class `LogisticsManageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type throws ClassCastException here.
    val substitute = target as LogisticsManageActivity
    // A missing extra yields null, which the nullable cast lets through.
    substitute.shopBean = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
  }
}
