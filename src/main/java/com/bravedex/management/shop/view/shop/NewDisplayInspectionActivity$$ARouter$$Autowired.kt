/*
 * Copies the launching intent's extras onto a NewDisplayInspectionActivity. The "Shop" and
 * "Report" serializable extras become shopEntity and reportEntity, and the "type" int becomes
 * pageType, which keeps its current value when that extra is absent. The target must be that
 * activity, or the cast throws.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.bravedex.management.shop.entity.ShopEntity

class `NewDisplayInspectionActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NewDisplayInspectionActivity
        substitute.shopEntity = substitute.intent.getSerializableExtra("Shop") as ShopEntity?
        substitute.reportEntity = substitute.intent.getSerializableExtra("Report") as PatrolReportEntity?
        substitute.pageType = substitute.intent.getIntExtra("type",substitute.pageType)
    }
}
