/*
 * Sets NewCriticalTaskActivity.projectId from the "projectId" int extra. If the extra is absent,
 * the field keeps its current value as the default.
 */
package com.bravedex.management.shop.view.task.create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewCriticalTaskActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the object passed in is not a NewCriticalTaskActivity.
        val substitute = `object` as NewCriticalTaskActivity
        substitute.projectId = substitute.intent.getIntExtra("projectId", substitute.projectId)
    }
}
