/*
 * Fills PerformanceActivity.param_shop from the launching Intent's "Shop" int extra; when that
 * extra is absent, the field keeps its current value of 0.
 */
package com.bravedex.management.shop.view.shop.perf

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PerformanceActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute=target as PerformanceActivity
        // The key "Shop" must match the one passed with withInt by the routes that open this
        // screen.
        substitute.param_shop = substitute.intent.getIntExtra("Shop",substitute.param_shop)
    }
}
