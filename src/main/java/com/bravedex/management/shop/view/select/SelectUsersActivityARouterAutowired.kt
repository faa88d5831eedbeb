package com.bravedex.management.shop.view.select

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectUsersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if it is handed any object other than a SelectUsersActivity.
        val substitute = `object` as SelectUsersActivity
        substitute.Type = substitute.intent.getIntExtra("Type", substitute.Type)
        substitute.isOneCheck = substitute.intent.getBooleanExtra("isOneCheck", substitute.isOneCheck)
    }
}
