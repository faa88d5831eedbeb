/*
 * Fills a NewExpressAppealActivity's mWaybill from the intent's serializable extra under the key
 * "Entity", using a nullable cast. If the extra is absent, mWaybill stays null and that screen's
 * submit does nothing. inject also looks up ARouter's SerializationService first.
 */
package com.bravedex.management.shop.view.home.logistics

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.WaybillEntity

class `NewExpressAppealActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @SuppressLint("WrongConstant")
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: NewExpressAppealActivity = `object` as NewExpressAppealActivity
        substitute.mWaybill = substitute.intent.getSerializableExtra("Entity") as WaybillEntity?
    }
}
