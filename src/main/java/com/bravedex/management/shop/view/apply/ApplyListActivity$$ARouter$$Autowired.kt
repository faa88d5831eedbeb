/*
 * Copies the "type" int extra from the launching intent into ApplyListActivity.currentType and
 * keeps the field's existing value (APPLY) when the extra is absent; it also looks up ARouter's
 * SerializationService and stores it.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplyListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApplyListActivity

        substitute.currentType = substitute.intent.getIntExtra("type", substitute.currentType)
    }
}
