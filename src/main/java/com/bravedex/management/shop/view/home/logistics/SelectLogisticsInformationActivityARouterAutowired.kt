/*
 * Injects SelectLogisticsInformationActivity.pageType from the "PageType" int extra. When the
 * extra is absent, getIntExtra returns the field's current value, 0 by default.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectLogisticsInformationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SelectLogisticsInformationActivity
    substitute.pageType = substitute.getIntent().getIntExtra("PageType", substitute.pageType)

  }
}
