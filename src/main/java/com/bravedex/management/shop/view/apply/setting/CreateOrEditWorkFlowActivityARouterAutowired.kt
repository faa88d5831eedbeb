/*
 * Copies the launching intent's "WorkFlow" and "PageType" int extras into
 * CreateOrEditWorkFlowActivity's workFlowId and mPageType.
 */
package com.bravedex.management.shop.view.apply.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateOrEditWorkFlowActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: CreateOrEditWorkFlowActivity = target as CreateOrEditWorkFlowActivity
    // Each field's current value is the default, so a missing extra leaves workFlowId at 0 and
    // mPageType at WORK_FLOW_NEW.
    substitute.workFlowId = substitute.intent.getIntExtra( "WorkFlow", substitute.workFlowId)
    substitute.mPageType = substitute.intent.getIntExtra( "PageType", substitute.mPageType)
  }
}
