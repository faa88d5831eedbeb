package com.bravedex.management.shop.view.acceptance

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

/**
 * Copies route extras into the activity fields. The keys "Project", "type" and "bean" must match
 * what callers put in the intent.
 */
class `AcceptanceReportsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AcceptanceReportsActivity
        substitute.mShopProjectBean = substitute.intent.getSerializableExtra("Project") as ShopProjectEntity?
        substitute.mType = substitute.intent.getIntExtra("type", substitute.mType!!)
        substitute.mSimpleINameEntity = substitute.intent.getSerializableExtra("bean") as INameEntity?
    }
}
