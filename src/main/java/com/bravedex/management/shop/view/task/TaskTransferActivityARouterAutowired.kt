/*
 * Copies the serializable "Task" extra from the activity's intent into
 * TaskTransferActivity.mTaskBean.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.TaskEntity

// Injects the "Task" extra; ARouter finds this class by name.
class `TaskTransferActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as TaskTransferActivity
    // A missing extra gives null, which turns breakdownTask into a no-op, while an extra of
    // another type throws ClassCastException at this cast.
    substitute.mTaskBean = substitute.intent.getSerializableExtra("Task") as TaskEntity?
  }
}
