/*
 * Reads the "Shop" serializable extra from the launching intent and assigns it to
 * ShopSalesManagementActivity.mShopEntity. A missing extra yields null, and an extra of another
 * type makes the cast throw.
 */
package com.bravedex.management.shop.view.shop.sales

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

public class `ShopSalesManagementActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override public fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShopSalesManagementActivity
    substitute.mShopEntity = substitute.getIntent().getSerializableExtra("Shop") as ShopEntity?
  }
}
