/*
 * Copies the launching intent's integer "id" extra into ApplyNoticeActivity.param_id when ARouter
 * injects the activity; if the extra is missing, getIntExtra returns the field's current value, so
 * it stays unchanged.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplyNoticeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApplyNoticeActivity
        substitute.param_id = substitute.intent.getIntExtra("id", substitute.param_id)

    }

}
