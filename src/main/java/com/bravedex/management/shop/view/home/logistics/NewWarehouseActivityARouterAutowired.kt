/*
 * Injects NewWarehouseActivity.warehouseEntity from the launching intent's serializable "bean"
 * extra, cast to WarehouseEntity?. A missing extra gives null, which leaves the activity in create
 * mode.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.WarehouseEntity

class `NewWarehouseActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as NewWarehouseActivity
    substitute.warehouseEntity = substitute.getIntent().getSerializableExtra("bean") as WarehouseEntity?

  }
}
