/*
 * Copies the route extras into ProjectDetailActivity's public fields when ARouter injects the
 * activity: the serialized bean under "ProjectBean", plus the ints "projectId" and "source". When
 * an int extra is absent, the field's current value is kept.
 */
package com.bravedex.management.shop.view.project

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopProjectEntity

/**
 * Injects the intent extras into ProjectDetailActivity; ARouter finds this class by name.
 */
class `ProjectDetailActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        val substitute:ProjectDetailActivity=target as ProjectDetailActivity
        substitute.mShopProjectBean=substitute.intent.getSerializableExtra("ProjectBean") as ShopProjectEntity?
        substitute.projectId=substitute.intent.getIntExtra("projectId",substitute.projectId)
        substitute.source=substitute.intent.getIntExtra("source",substitute.source)
    }

}
