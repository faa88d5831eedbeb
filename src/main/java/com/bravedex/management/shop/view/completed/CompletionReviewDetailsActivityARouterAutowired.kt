package com.bravedex.management.shop.view.completed

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.CompletedEntity

// ARouter resolves this class by name to inject the intent extras
class `CompletionReviewDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CompletionReviewDetailsActivity
        // The nullable cast gives null when the extra is missing, but throws ClassCastException if
        // "bean" holds another type.
        substitute.completedEntity = substitute.intent.getSerializableExtra("bean") as CompletedEntity?
    }
}
