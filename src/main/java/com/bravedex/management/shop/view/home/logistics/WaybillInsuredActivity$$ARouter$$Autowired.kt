/*
 * ARouter injector that copies the launching intent's "Amount" string extra into
 * WaybillInsuredActivity.amount. The target must be that activity, because the cast throws
 * otherwise.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WaybillInsuredActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: WaybillInsuredActivity = target as WaybillInsuredActivity
        // If the extra is missing, amount becomes null instead of keeping its empty-string
        // default.
        substitute.amount =
            substitute.intent.getStringExtra("Amount")
    }
}
