/*
 * Fills ShopDeviceManageActivity's fields from its launch intent: the shop from "bean", the id
 * from "ShopId" and the camera-only flag from "showCamera". Missing int and boolean extras keep
 * the field's current value as the default.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopEntity

public class `ShopDeviceManageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShopDeviceManageActivity
    // A missing "bean" extra leaves shopEntity null, which makes the activity fetch the shop by
    // id.
    substitute.shopEntity = substitute.intent.getSerializableExtra("bean") as ShopEntity?
    substitute.shopId = substitute.intent.getIntExtra("ShopId", substitute.shopId)
    substitute.showCamera = substitute.intent.getBooleanExtra("showCamera", substitute.showCamera)
  }
}
