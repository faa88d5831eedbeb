/*
 * Copies the "PageType" int extra from the activity's intent into TaskRootActivity.pageType.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the "PageType" extra; ARouter finds this class by name.
class `TaskRootActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as TaskRootActivity
    substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
  }
}
