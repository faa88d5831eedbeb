/*
 * Fills AddDepartmentActivity's injected fields from its launch Intent: the "department" extra as
 * a nullable DepartmentEntity and the "type" int.
 */
package com.bravedex.management.shop.view.Internal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `AddDepartmentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(`target`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddDepartmentActivity

         // A missing "department" extra gives null; a missing "type" keeps the field's current 0.
         substitute.departmentEntity = substitute.intent.getSerializableExtra("department") as (DepartmentEntity)?
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
