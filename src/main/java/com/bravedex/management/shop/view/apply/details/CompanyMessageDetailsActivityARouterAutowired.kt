package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `CompanyMessageDetailsActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CompanyMessageDetailsActivity
        substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
        // The cast is to a nullable type, so a missing extra leaves notificationBean null.
        substitute.notificationBean = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?

    }
}
