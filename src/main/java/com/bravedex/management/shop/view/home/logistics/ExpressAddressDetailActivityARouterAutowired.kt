/*
 * Sets ExpressAddressDetailActivity.expressAddress from the Serializable extra "bean". A missing
 * extra gives null, which leaves the activity with nothing to load. An extra of another type makes
 * the cast throw ClassCastException.
 */
package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ExpressAddressEntity

class `ExpressAddressDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExpressAddressDetailActivity
        substitute.expressAddress = substitute.intent.getSerializableExtra("bean") as ExpressAddressEntity?
    }

}
