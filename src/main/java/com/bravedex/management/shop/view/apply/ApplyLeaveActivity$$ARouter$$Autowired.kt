/*
 * Copies the launching intent's "id" extra into ApplyLeaveActivity's formId, keeping its current
 * value when the extra is absent.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplyLeaveActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than an ApplyLeaveActivity.
        val substitute = target as ApplyLeaveActivity
        substitute.formId = substitute.intent.getIntExtra("id",substitute.formId)

    }

}
