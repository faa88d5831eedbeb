/*
 * Fills SaleAgentEditActivity's fields from its launching intent: the "id" int extra, keeping the
 * field's value if it is absent, and the serializable "bean" extra as a VendorEntity.
 */
package com.bravedex.management.shop.view.channel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.VendorEntity

class `SaleAgentEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SaleAgentEditActivity
        substitute.param_Id = substitute.intent.getIntExtra("id", substitute.param_Id)
        // A missing extra gives null through the nullable cast; a serializable of any other type
        // makes the cast throw.
        substitute.saleAgent = substitute.intent.getSerializableExtra("bean") as VendorEntity?
    }
}
