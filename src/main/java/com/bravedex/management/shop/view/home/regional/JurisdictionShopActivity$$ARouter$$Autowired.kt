/*
 * Implements ARouter's ISyringe for JurisdictionShopActivity, filling mCurrentDepartment from the
 * "department" serializable extra.
 */
package com.bravedex.management.shop.view.home.regional

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `JurisdictionShopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: JurisdictionShopActivity = `object` as JurisdictionShopActivity
        // The cast is to a nullable type, so a missing extra sets null and replaces any earlier
        // value. An extra of another type throws ClassCastException.
        substitute.mCurrentDepartment = substitute.intent.getSerializableExtra("department") as DepartmentEntity?
    }
}
