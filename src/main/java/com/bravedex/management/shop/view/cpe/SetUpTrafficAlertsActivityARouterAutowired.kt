/*
 * Fills SetUpTrafficAlertsActivity from its launching intent. mSimTraffic comes from the Entity
 * extra and mSim from the device_sim extra, so any caller must use those keys. A target of another
 * type throws ClassCastException.
 */
package com.bravedex.management.shop.view.cpe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.mvp.model.SimTrafficEntity

class `SetUpTrafficAlertsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SetUpTrafficAlertsActivity
        // A missing Entity extra yields null, which updateView skips.
        substitute.mSimTraffic = substitute.intent.getSerializableExtra("Entity") as SimTrafficEntity?
        substitute.mSim = substitute.intent.getStringExtra("device_sim")
    }

}
