/*
 * Copies the launching intent's extras into NewTemporaryTaskActivity's public fields. The extras
 * are the "type", "contract" and "Parent" ints and the "Report" and "Task" beans.
 */
package com.bravedex.management.shop.view.task.create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.TaskEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class `NewTemporaryTaskActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: NewTemporaryTaskActivity = `object` as NewTemporaryTaskActivity

        // Each int read falls back to the field's current value, so a missing extra keeps the
        // declared default. Missing beans become null.
        target.mTaskType = target.intent.getIntExtra("type", target.mTaskType)
        target.mReportBean = target.intent.getSerializableExtra("Report") as AcceptanceReportEntity?
        target.mTaskBean = target.intent.getSerializableExtra("Task") as TaskEntity?
        target.param_contract = target.intent.getIntExtra("contract", target.param_contract)
        target.temporary = target.intent.getIntExtra("Parent", target.temporary)
    }

}
