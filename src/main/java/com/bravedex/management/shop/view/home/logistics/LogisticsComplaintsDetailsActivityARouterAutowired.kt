/*
 * When ARouter injects into LogisticsComplaintsDetailsActivity, this copies the "id" intent extra
 * into the activity's id field. If the extra is absent, the field keeps its current value, 0 by
 * default.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LogisticsComplaintsDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other object, so inject must be given that
        // activity.
        val substitute = `object` as LogisticsComplaintsDetailsActivity
        /* Annotation param 'int id' process. Source code: @JvmField @Autowired var id:Int = 0
         */
        substitute.id = substitute.getIntent().getIntExtra("id", substitute.id)
    }
}
