/*
 * Fills NewRectificationTaskActivity.mTaskEntity from the launching Intent's "Task" extra when
 * inject is called with that activity.
 */
package com.bravedex.management.shop.view.task.create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.TaskEntity

class `NewRectificationTaskActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        val substitute = `object` as NewRectificationTaskActivity
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A missing extra leaves mTaskEntity null, and an extra of another type throws
        // ClassCastException.
        substitute.mTaskEntity = substitute.intent.getSerializableExtra("Task") as TaskEntity?
    }
}
