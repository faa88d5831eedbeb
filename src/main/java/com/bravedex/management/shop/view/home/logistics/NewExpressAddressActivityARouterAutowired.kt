/*
 * Fills NewExpressAddressActivity.expressAddressEntity from the intent's "bean" serializable extra
 * when inject receives that activity. Any other target type makes the cast throw
 * ClassCastException. It also looks up a SerializationService from ARouter and keeps it in a
 * field.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ExpressAddressEntity

//------------------------- ARouter Autowired code generate ↓ -------------------------------
class `NewExpressAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewExpressAddressActivity
        substitute.expressAddressEntity =
            substitute.getIntent().getSerializableExtra("bean") as ExpressAddressEntity?
    }
}
//------------------------- ARouter Autowired code generate ↑ -------------------------------
