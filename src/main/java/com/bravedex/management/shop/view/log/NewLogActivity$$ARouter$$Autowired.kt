/*
 * Fills a NewLogActivity's fields from its launch intent. The log type and entry source are read
 * as int extras, and the project and task are read as serializable INameEntity extras. A missing
 * int extra keeps the field's current value, while a missing serializable extra sets the field to
 * null.
 */
package com.bravedex.management.shop.view.log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.INameEntity

// ARouter resolves this class by name to inject the intent extras
class `NewLogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a NewLogActivity.
        val substitute = target as NewLogActivity
        //日志类型
        substitute.currentLogType = substitute.intent.getIntExtra("type",
            substitute.currentLogType)
        //项目信息
        substitute.projectBean = substitute.intent.getSerializableExtra("bean") as INameEntity?
        //任务信息
        substitute.taskBean = substitute.intent.getSerializableExtra("Entity") as INameEntity?
        //入口来源
        substitute.intent_source = substitute.intent.getIntExtra("source",
            substitute.intent_source)
    }
}
