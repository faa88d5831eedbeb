/*
 * Copies the "Project" intent extra into ProjectOrdersActivity.shopProjectEntity. inject throws
 * ClassCastException if the target is not a ProjectOrdersActivity or the extra has some other
 * type. A missing extra leaves the field null.
 */
package com.bravedex.management.shop.view.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopProjectEntity

class `ProjectOrdersActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ProjectOrdersActivity
    substitute.shopProjectEntity = substitute.getIntent().getSerializableExtra("Project") as ShopProjectEntity?
  }
}
