/*
 * Reads the int extra "Project" into a QuoteOrderDetailsActivity's projectId when ARouter injects
 * it, and keeps the current value, 0 by default, if the extra is missing.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QuoteOrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QuoteOrderDetailsActivity
        substitute.projectId = substitute.intent.getIntExtra("Project", substitute.projectId)
    }
}
