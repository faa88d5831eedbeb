/*
 * Copies the launch intent's "id" and "owner" extras into AcceptanceReportDetailsActivity's id and
 * param_owner. A missing extra leaves the field at its current value. inject must run after the
 * intent is set and before either field is read.
 */
package com.bravedex.management.shop.view.acceptance

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AcceptanceReportDetailsActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target:Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AcceptanceReportDetailsActivity
        substitute.id  = substitute.intent.getIntExtra("id", substitute.id)

        substitute.param_owner  = substitute.intent.getIntExtra("owner", substitute.param_owner)
    }
}
