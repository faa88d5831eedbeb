/*
 * Copies the "department" intent extra into a RegionalPersonnelActivity's mCurrentDepartment when
 * ARouter injects it.
 */
package com.bravedex.management.shop.view.home.regional

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `RegionalPersonnelActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RegionalPersonnelActivity
    // The nullable cast lets a missing extra leave null, but a value of another type throws
    // ClassCastException.
    substitute.mCurrentDepartment = substitute.intent.getSerializableExtra("department") as DepartmentEntity?
  }
}
