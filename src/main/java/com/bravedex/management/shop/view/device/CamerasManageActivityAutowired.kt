/*
 * Fills CamerasManageActivity's routed fields from its launch intent. The field type comes from
 * the int extra "type" and keeps its current value when that extra is absent. The field mProject
 * comes from the serializable extra "ProjectBean" and becomes null when absent.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopProjectEntity

class `CamerasManageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CamerasManageActivity
        substitute.type = substitute.intent.getIntExtra("type",substitute.type)
        substitute.mProject = substitute.intent.getSerializableExtra("ProjectBean") as ShopProjectEntity?
    }
}
