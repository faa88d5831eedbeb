/*
 * ARouter injector for CameraBindShopActivity: inject casts the target and copies the serializable
 * "Camera" extra into mCameraEntity. If that extra is absent, the field stays null, the bind
 * screen fills nothing and the confirm button cannot bind.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.CameraEntity

class `CameraBindShopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CameraBindShopActivity
        substitute.mCameraEntity = substitute.intent.getSerializableExtra("Camera") as CameraEntity?
    }
}
