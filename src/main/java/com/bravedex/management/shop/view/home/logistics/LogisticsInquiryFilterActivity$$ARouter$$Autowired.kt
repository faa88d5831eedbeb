/*
 * Sets LogisticsInquiryFilterActivity's mFilter from the "filter" extra of its launching intent. A
 * missing extra yields null, which replaces the field's default instance.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.filter.LogisticsInquiryFilter

class `LogisticsInquiryFilterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LogisticsInquiryFilterActivity
        // A non-null value of another Serializable type under "filter" makes the cast throw
        // ClassCastException.
        substitute.mFilter = substitute.getIntent().getSerializableExtra("filter") as LogisticsInquiryFilter?
    }
}
