/*
 * Fills PerformanceTrendChartActivity's fields from its launch intent: the "filter" extra becomes
 * top_params and the "Shop" extra becomes shop_id.
 */
package com.bravedex.management.shop.view.home.sales

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.SerializableMap

class `PerformanceTrendChartActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PerformanceTrendChartActivity
        // The cast gives null when "filter" is absent. A missing "Shop" extra keeps the current
        // shop_id, which is 0 unless set earlier.
        substitute.top_params = substitute.intent.getSerializableExtra("filter") as SerializableMap?
        substitute.shop_id = substitute.intent.getIntExtra("Shop",substitute.shop_id)
    }

}
