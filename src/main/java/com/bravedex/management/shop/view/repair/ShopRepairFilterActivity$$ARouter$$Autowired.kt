/*
 * Reads the serializable "filter" extra from ShopRepairFilterActivity's intent and assigns it to
 * mFilter when ARouter injects the activity.
 */
package com.bravedex.management.shop.view.repair

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.filter.ShopRepairFilter

// ARouter looks this class up by name to inject ShopRepairFilterActivity
class `ShopRepairFilterActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if the target is not a ShopRepairFilterActivity.
    val substitute = target as ShopRepairFilterActivity
    // A missing extra leaves mFilter null.
    substitute.mFilter = substitute.intent.getSerializableExtra("filter") as ShopRepairFilter?
  }
}
