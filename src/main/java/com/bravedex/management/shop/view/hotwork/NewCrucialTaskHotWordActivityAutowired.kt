/*
 * Copies the route's extras into NewCrucialTaskHotWordActivity: "bean" becomes mHotWord and "type"
 * becomes mType, which falls back to the field's current value when absent.
 */
package com.bravedex.management.shop.view.hotwork

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.HotWordEntity

// ARouter finds this injector by its class name
class `NewCrucialTaskHotWordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewCrucialTaskHotWordActivity

        // A missing "bean" gives null, which puts the activity in create mode.
        substitute.mHotWord = substitute.intent.getSerializableExtra("bean") as HotWordEntity?

        substitute.mType = substitute.intent.getIntExtra("type", substitute.mType)
    }
}
