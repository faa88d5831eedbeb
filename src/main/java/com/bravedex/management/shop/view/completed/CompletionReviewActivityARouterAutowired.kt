/*
 * Copies the "id" intent extra into CompletionReviewActivity.param_id and keeps the field's
 * current value when the extra is absent.
 */
package com.bravedex.management.shop.view.completed

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by name to inject the intent extras
class `CompletionReviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if ARouter passes any other target.
        val substitute = target as CompletionReviewActivity
        // The field's current value, 0 by default, is passed as the fallback.
        substitute.param_id = substitute.intent.getIntExtra("id", substitute.param_id)
    }
}
