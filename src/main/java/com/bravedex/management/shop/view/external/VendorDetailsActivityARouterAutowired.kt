/*
 * Copies the serialized "bean" extra into `VendorDetailsActivity.bean`, which is null when absent.
 * The "PageType" int extra goes into `pageType`, which keeps its current value when the extra is
 * missing.
 */
package com.bravedex.management.shop.view.external

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.VendorEntity

class `VendorDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VendorDetailsActivity
        substitute.bean = substitute.intent.getSerializableExtra("bean") as VendorEntity?
        substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
    }
}
