/*
 * Injects WarehouseAddressBookActivity's route arguments: inject casts the target and copies the
 * "department" int extra into departmentId. It keeps the current value, 0 by default, when the
 * extra is absent.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name
class `WarehouseAddressBookActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WarehouseAddressBookActivity
        substitute.departmentId = substitute.getIntent().getIntExtra("department", substitute.departmentId)
    }

}
