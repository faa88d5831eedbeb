/*
 * Copies the "id" int extra of the launching intent into AddSaleAgentMemberActivity.saleAgentId,
 * keeping the field's current value when the extra is missing.
 */
package com.bravedex.management.shop.view.channel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddSaleAgentMemberActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any other object.
        val substitute = target as AddSaleAgentMemberActivity
        substitute.saleAgentId = substitute.intent.getIntExtra("id", substitute.saleAgentId)
    }
}
