/*
 * Fills ShopDisplayManagementActivity's mShopEntity from its intent extra "Shop". inject casts the
 * target, so any other type throws ClassCastException, and a missing extra leaves the field null.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

class `ShopDisplayManagementActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShopDisplayManagementActivity
    substitute.mShopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
  }
}
