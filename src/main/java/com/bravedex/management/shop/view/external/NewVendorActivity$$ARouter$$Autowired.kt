/*
 * Copies the launch Intent's extras into NewVendorActivity's fields: the page mode, the record id,
 * the category, and the client or vendor bean. This gives the page these values before it reads
 * them.
 */
package com.bravedex.management.shop.view.external

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.shop.entity.ClientEntity
import com.bravedex.management.shop.entity.VendorEntity

class `NewVendorActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: NewVendorActivity = `object` as NewVendorActivity
        // Int extras fall back to the field's current value when the key is missing. Object extras
        // become null instead, so an absent "catalog" clears the activity's default department.
        target.PageType = target.intent.getIntExtra("type", target.PageType)
        target.param_Id = target.intent.getIntExtra("id", target.param_Id)
        target.department = target.intent.getSerializableExtra("catalog") as INameEntity?
        target.clientBean = target.intent.getParcelableExtra("ClientBean") as ClientEntity?
        target.vendorBean = target.intent.getSerializableExtra("Entity") as VendorEntity?
    }
}
