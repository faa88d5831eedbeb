package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.CameraBillEntity

class `CameraBillDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be CameraBillDetailsActivity, or the cast throws. If the "bean" extra is
        // missing, the field stays null.
        val substitute = target as CameraBillDetailsActivity
        substitute.cameraBillEntity = substitute.intent.getSerializableExtra("bean") as CameraBillEntity?
    }
}
