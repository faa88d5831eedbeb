/*
 * Copies the catalog and critical int extras from a CommonHotWordsActivity's intent into its
 * fields when ARouter injects it.
 */
package com.bravedex.management.shop.view.hotwork

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonHotWordsActivity$$ARouter$$Autowired`() : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CommonHotWordsActivity

        // The field's current value is the default, so a missing extra leaves catalog or critical
        // at 0.
        substitute.catalog = substitute.intent.getIntExtra("catalog", substitute.catalog)

        substitute.critical = substitute.intent.getIntExtra("critical", substitute.critical)

    }
}
