/*
 * Sets SetSubContractTimeActivity.mOrderEntity from the "order" extra of the activity's intent
 * when inject is called with that activity.
 */
package com.bravedex.management.shop.view.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.OrderedTaskEntity

class `SetSubContractTimeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SetSubContractTimeActivity
        // A missing extra leaves the field null, and an extra of another type throws
        // ClassCastException.
        substitute.mOrderEntity =
            substitute.intent.getSerializableExtra("order") as OrderedTaskEntity?
    }
}
