/*
 * Fills OpenShopApplyActivity's fromType and entity from its launch intent, so initView reads them
 * once inject has run first.
 */
package com.bravedex.management.shop.view.shop.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.OpenShopApplyEntity

class `OpenShopApplyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the object is not an OpenShopApplyActivity.
        val substitute = `object` as OpenShopApplyActivity
        // A missing FormType extra keeps the current fromType, which is 0 by default. A missing
        // Entity extra leaves entity null.
        substitute.fromType = substitute.intent.getIntExtra("FormType", substitute.fromType)
        substitute.entity = substitute.intent.getSerializableExtra("Entity") as OpenShopApplyEntity?
    }
}
