/*
 * Sets ExpenditureStatisticsFilterActivity's pageType from the "PageType" int extra when ARouter
 * injects it. The field's current value is passed as the default, so pageType stays 0 when the
 * extra is absent.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExpenditureStatisticsFilterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExpenditureStatisticsFilterActivity
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
    }
}
