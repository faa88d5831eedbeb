/*
 * Copies routed intent extras into a SelectBrandVersionActivity when ARouter injects it. Only the
 * "Brand" int is read.
 */
package com.bravedex.management.shop.view.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectBrandVersionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectBrandVersionActivity

        // With no "Brand" extra, the field keeps its current value, which is 0 unless set earlier.
        substitute.param_brand = substitute.intent.getIntExtra("Brand", substitute.param_brand)

    }
}
