/*
 * Sets SelectVendorsActivity.single from the boolean extra "single", keeping the default of true
 * when that extra is missing. The cast throws ClassCastException for any other object.
 */
package com.bravedex.management.shop.view.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectVendorsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SelectVendorsActivity
        substitute.single = substitute.intent.getBooleanExtra("single", substitute.single)
    }
}
