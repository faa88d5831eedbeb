/*
 * Injects intent extras into OrderTaskListActivity for ARouter. inject casts the target and reads
 * two Serializable extras into its fields.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

// Injects the "contract" and "Project" extras; ARouter finds this class by name.
class `OrderTaskListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as OrderTaskListActivity
        // A missing "contract" or "Project" extra sets the field to null. An extra of another
        // Serializable type throws ClassCastException.
        substitute.mProjectBean = substitute.intent.getSerializableExtra("contract") as ProjectEntity?
        substitute.mShopProjectEntity = substitute.intent.getSerializableExtra("Project") as ShopProjectEntity?
    }
}
