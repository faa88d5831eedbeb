/*
 * Assigns the serializable "bean" intent extra to ProjectCompletedApplyActivity.mProjectEntity
 * before that activity runs getCompletion.
 */
package com.bravedex.management.shop.view.completed

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopProjectEntity

// ARouter resolves this class by name to inject the intent extras
class `ProjectCompletedApplyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProjectCompletedApplyActivity
        // A missing extra leaves null, which makes getCompletion return without a request; a
        // "bean" of another type throws ClassCastException.
        substitute.mProjectEntity = substitute.intent.getSerializableExtra("bean") as ShopProjectEntity?
    }
}
