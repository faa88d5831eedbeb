/*
 * When ARouter injects a TaskDemandActivity, copies the "critical" and "fails" intent extras into
 * its param_id and param_fails fields. If an extra is absent, the field keeps its current value.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TaskDemandActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a TaskDemandActivity; any other object makes this cast throw.
        val substitute = target as TaskDemandActivity
        substitute.param_id = substitute.intent.getIntExtra("critical", substitute.param_id)
        substitute.param_fails = substitute.intent.getStringExtra("fails") ?: substitute.param_fails
    }
}
