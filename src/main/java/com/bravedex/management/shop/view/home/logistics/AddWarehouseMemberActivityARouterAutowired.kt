/*
 * Fills AddWarehouseMemberActivity.param_team from the int extra "department" and keeps the
 * field's current value (0 by default) when the extra is absent; inject throws ClassCastException
 * if it is given any other target type.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddWarehouseMemberActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddWarehouseMemberActivity
        substitute.param_team = substitute.intent.getIntExtra("department",substitute.param_team)
    }

}
