/*
 * Fills MailOrderDetailsActivity.id from the launching Intent's "id" int extra; when that extra is
 * absent, the field keeps its current value.
 */
package com.bravedex.management.shop.view.shop.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MailOrderDetailsActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute=target as MailOrderDetailsActivity
        // The current value is the fallback, so a missing extra leaves id at 0 and getDetail
        // returns early.
        substitute.id = substitute.intent.getIntExtra("id",substitute.id)
    }
}
