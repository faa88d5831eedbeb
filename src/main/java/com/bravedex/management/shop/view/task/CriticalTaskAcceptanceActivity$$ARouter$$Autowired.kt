/*
 * Fills CriticalTaskAcceptanceActivity's fields from the Intent that launched it, through
 * ARouter's ISyringe hook.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.TaskEntity

class `CriticalTaskAcceptanceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CriticalTaskAcceptanceActivity
        substitute.mTaskEntity =
            substitute.intent.getSerializableExtra("Task") as TaskEntity?
        substitute.param_event = substitute.intent.getIntExtra("eventId", substitute.param_event)
    }
}
