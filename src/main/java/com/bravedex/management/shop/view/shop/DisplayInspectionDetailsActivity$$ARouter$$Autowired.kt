/*
 * Injects the report passed under the "Entity" intent extra into
 * DisplayInspectionDetailsActivity.reportEntity when ARouter calls inject with that activity.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.PatrolReportEntity

class `DisplayInspectionDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target, and a missing extra leaves
    // reportEntity null.
    val substitute = target as DisplayInspectionDetailsActivity
    substitute.reportEntity = substitute.intent.getSerializableExtra("Entity") as PatrolReportEntity?
  }
}
