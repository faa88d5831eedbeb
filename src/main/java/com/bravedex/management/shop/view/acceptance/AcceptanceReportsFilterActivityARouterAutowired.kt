/*
 * Fills AcceptanceReportsFilterActivity.mFilter from the intent's "filter" extra. A missing extra
 * leaves it null, and an extra of another type fails the cast.
 */
package com.bravedex.management.shop.view.acceptance

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.filter.InspectionReportFilter

class `AcceptanceReportsFilterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AcceptanceReportsFilterActivity
        substitute.mFilter =
            substitute.intent.getSerializableExtra("filter") as InspectionReportFilter?
    }
}
