/*
 * Copies the Seq extra of the launching intent into SetUpWifiPassWordActivity.seq. A missing extra
 * sets it to null, replacing the empty default.
 */
package com.bravedex.management.shop.view.cpe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetUpWifiPassWordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SetUpWifiPassWordActivity
        substitute.seq = substitute.intent.getStringExtra("Seq")
    }

}
