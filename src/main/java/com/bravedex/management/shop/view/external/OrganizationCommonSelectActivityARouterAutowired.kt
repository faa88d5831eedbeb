/*
 * Copies the "type" int extra from the launch intent into `OrganizationCommonSelectActivity.type`,
 * keeping the field's current value when the extra is absent.
 */
package com.bravedex.management.shop.view.external

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrganizationCommonSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not an OrganizationCommonSelectActivity throws ClassCastException
        // here.
        val substitute = target as OrganizationCommonSelectActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
