/*
 * Injects WarehouseDetailsActivity's route arguments: inject casts the target and sets
 * warehouseEntity from the "bean" serializable extra. The nullable cast leaves it null when the
 * extra is missing, while an extra of another type throws ClassCastException.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.WarehouseEntity

// ARouter finds this class by its name
class `WarehouseDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WarehouseDetailsActivity
        substitute.warehouseEntity = substitute.getIntent().getSerializableExtra("bean") as WarehouseEntity?
    }

}
