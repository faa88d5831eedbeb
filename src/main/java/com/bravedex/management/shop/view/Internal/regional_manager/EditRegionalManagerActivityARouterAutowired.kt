/*
 * Fills the routed field of EditRegionalManagerActivity: inject() copies the activity intent's
 * "department" extra into mDepartment, and a missing extra leaves it null.
 */
package com.bravedex.management.shop.view.Internal.regional_manager

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `EditRegionalManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an EditRegionalManagerActivity, otherwise this cast throws.
        val substitute = target as EditRegionalManagerActivity
        substitute.mDepartment =
            substitute.intent.getSerializableExtra("department") as DepartmentEntity?
    }
}
