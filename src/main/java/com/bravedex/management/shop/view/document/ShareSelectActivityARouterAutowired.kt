/*
 * Copies the launching intent's extras into `ShareSelectActivity`. ARouter calls `inject` with the
 * activity instance and sets `type` from the "type" extra and `files` from the "Files" extra.
 */
package com.bravedex.management.shop.view.document

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<activity class>$$ARouter$$Autowired".
class `ShareSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(
                SerializationService::class.java
            )
        val substitute = `object` as ShareSelectActivity
        // When "type" is missing, `type` keeps its current value, which is 0 by default.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        // When "Files" is missing, `files` becomes null.
        substitute.files = substitute.intent.getStringExtra("Files")
    }
}
