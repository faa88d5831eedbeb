/*
 * Fills ProjectCameraListActivity's two entity fields from the "contract" and "Project"
 * serializable extras. A missing extra leaves null, while an extra of another type makes the cast
 * throw.
 */
package com.bravedex.management.shop.view.decorate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

class `ProjectCameraListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ProjectCameraListActivity
        // DecorationProjectDetailsActivity's video shortcut sends a ProjectEntity under
        // "contract", so this field is set on that path.
        substitute.projectEntity = substitute.intent.getSerializableExtra("contract") as ProjectEntity?
        substitute.shopProjectEntity = substitute.intent.getSerializableExtra("Project") as ShopProjectEntity?
    }
}
