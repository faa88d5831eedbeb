/*
 * Copies the "PageType" and "projectId" int extras into a NewTaskRootActivity when inject is
 * called with that activity.
 */
package com.bravedex.management.shop.view.task.create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewTaskRootActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        val substitute = `object` as NewTaskRootActivity
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Each field's current value, 0 before injection, serves as the default, so a missing
        // extra leaves that field unchanged.
        substitute.mPageType = substitute.intent.getIntExtra("PageType", substitute.mPageType)

        substitute.projectId = substitute.intent.getIntExtra("projectId", substitute.projectId)
    }
}
