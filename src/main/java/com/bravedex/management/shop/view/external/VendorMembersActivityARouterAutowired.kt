/*
 * Copies the int extras "id" and "type" from the activity's launch intent into vendorship and
 * vendorType. When an extra is absent, the field keeps its current value, which is 0 by default.
 */
package com.bravedex.management.shop.view.external

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the route extras into VendorMembersActivity
class `VendorMembersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any object other than a VendorMembersActivity throws a ClassCastException here.
        val substitute = `object` as VendorMembersActivity
        substitute.vendorship = substitute.intent.getIntExtra("id", substitute.vendorship)
        substitute.vendorType = substitute.intent.getIntExtra("type", substitute.vendorType)
    }
}
