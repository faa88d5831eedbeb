/*
 * Assigns QuoteTotalChartActivity.paramMap from the "filter" serializable extra of the activity's
 * intent when inject is called; a missing extra leaves the field null.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.SerializableMap

class `QuoteTotalChartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any object other than this activity.
        val activity = o as QuoteTotalChartActivity

        // 为每一个带@Autowired注解的字段赋值
        activity.paramMap = activity.getIntent().getSerializableExtra("filter") as SerializableMap?
    }
}
