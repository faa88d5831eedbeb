/*
 * Fills ShopPerformanceActivity's fields from its launching intent: "Shop" becomes shopEntity as a
 * DepartmentEntity, and "year" becomes year.
 */
package com.bravedex.management.shop.view.home.sales

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `ShopPerformanceActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetAutowired = target as ShopPerformanceActivity
        // A missing "Shop" extra leaves shopEntity null, while a missing "year" extra makes the
        // next line throw.
        targetAutowired.shopEntity = targetAutowired.intent.getSerializableExtra("Shop") as DepartmentEntity?
        targetAutowired.year = targetAutowired.intent.getStringExtra("year")!!
    }
}
