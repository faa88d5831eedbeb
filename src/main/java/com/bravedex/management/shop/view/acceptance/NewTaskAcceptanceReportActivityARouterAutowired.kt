/*
 * Copies the launching Intent's extras into the activity's fields before they are read. "type"
 * goes into mIntent_type, falling back to its current value. "ProjectBean" and "Report" are read
 * as serializable objects.
 */
package com.bravedex.management.shop.view.acceptance

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.shop.entity.AcceptanceReportEntity

class `NewTaskAcceptanceReportActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject receives any other object; an absent extra yields null through the
    // nullable casts.
    val activity = target as NewTaskAcceptanceReportActivity
    activity.mIntent_type = activity.intent.getIntExtra("type", activity.mIntent_type)
    activity.mProjectInfo = activity.intent.getSerializableExtra("ProjectBean") as INameEntity?
    activity.mReportEntity = activity.intent.getSerializableExtra("Report") as AcceptanceReportEntity?
  }
}
