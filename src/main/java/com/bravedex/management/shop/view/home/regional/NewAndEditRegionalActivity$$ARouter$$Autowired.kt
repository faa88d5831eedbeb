/*
 * Implements ARouter's ISyringe for NewAndEditRegionalActivity, setting the department and the
 * page type from the "department" and "PageType" intent extras.
 */
package com.bravedex.management.shop.view.home.regional

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `NewAndEditRegionalActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: NewAndEditRegionalActivity = `object` as NewAndEditRegionalActivity
        // A missing "department" extra sets null. A missing "PageType" keeps pageType's current
        // value, 0 by default, which matches neither mode unless a PageConstant equals 0.
        substitute.mCurrentDepartment = substitute.intent.getSerializableExtra("department") as DepartmentEntity?
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
    }
}
