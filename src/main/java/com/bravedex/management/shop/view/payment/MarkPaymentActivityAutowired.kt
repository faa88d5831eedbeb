/*
 * Injects intent extras into MarkPaymentActivity fields when ARouter calls inject. "id" goes to
 * fromId and "PageType" goes to pageType, and each keeps its current value as the default when the
 * extra is missing.
 */
package com.bravedex.management.shop.view.payment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the extras
class `MarkPaymentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast fails with an exception if inject receives any object other than
        // MarkPaymentActivity.
        val substitute = `object` as MarkPaymentActivity
        substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
    }
}
