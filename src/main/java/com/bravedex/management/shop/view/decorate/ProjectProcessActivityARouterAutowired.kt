/*
 * Fills ProjectProcessActivity's project field from the intent's "contract" extra. Both the target
 * and the extra are cast directly, so a target of another type throws and a missing extra leaves
 * the field null.
 */
package com.bravedex.management.shop.view.decorate

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ProjectEntity

class `ProjectProcessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                (SerializationService::class.java))
        val substitute = target as ProjectProcessActivity
        substitute.mProjectEntity = substitute.intent.getSerializableExtra("contract") as ProjectEntity?

    }
}
