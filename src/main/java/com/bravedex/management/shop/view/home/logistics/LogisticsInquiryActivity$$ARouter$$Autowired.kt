/*
 * Copies the "isMy" boolean extra from LogisticsInquiryActivity's launching intent into its isMy
 * field, keeping the field's current value when the extra is absent.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LogisticsInquiryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as LogisticsInquiryActivity
        substitute.isMy = substitute.getIntent().getBooleanExtra("isMy", substitute.isMy)
    }
}
