/*
 * Copies the serializable "bean" extra, which the list screen's item click sets, into
 * cpeBillEntity; a missing extra leaves the field null. Passing anything other than a
 * CpeBillDetailsActivity makes the cast fail.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.CpeBillEntity

class `CpeBillDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CpeBillDetailsActivity
        substitute.cpeBillEntity  = substitute.intent.getSerializableExtra("bean") as CpeBillEntity?
    }
}
