/*
 * Copies the "order" int extra from the launching intent into
 * DecorationProjectDetailsActivity.orderId. If the extra is missing, the field keeps its current
 * value, which is 0 by default.
 */
package com.bravedex.management.shop.view.decorate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DecorationProjectDetailsActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as DecorationProjectDetailsActivity
        substitute.orderId = substitute.intent.getIntExtra("order", substitute.orderId)
    }
}
