/*
 * Fills AddVendorMemberActivity.vendorship from the "id" int extra of its launch Intent; when the
 * extra is absent the field keeps 0, which addMember treats as no vendor.
 */
package com.bravedex.management.shop.view.Internal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddVendorMemberActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddVendorMemberActivity

        substitute.vendorship = substitute.intent.getIntExtra("id",substitute.vendorship)


    }
}
