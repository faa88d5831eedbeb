package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired helper that injects the "PageType" extra into [ShopsFilterActivity.pageType].
 */
class `ShopsFilterActivity$$ARouter$$Autowired` : ISyringe {

  /**
   * Cache object which can serialize or deserialize object.
   */
   private var serializationService: SerializationService? = null


  override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        with(target as ShopsFilterActivity) {
            // If the "PageType" extra is absent, the current value is kept, which is 2 by default.
            pageType = intent.getIntExtra("PageType", pageType)
        }
  }
}
