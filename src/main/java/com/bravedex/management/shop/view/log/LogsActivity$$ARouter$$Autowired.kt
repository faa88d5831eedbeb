/*
 * Injects intent extras into LogsActivity for ARouter. inject casts the target and copies two
 * intent extras into its fields.
 */
package com.bravedex.management.shop.view.log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopProjectEntity

// ARouter resolves this class by name to inject the intent extras
class `LogsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * A missing "type" extra keeps the activity's current type, and a missing "Project" extra sets
     * the field to null.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as LogsActivity
        //项目信息
        substitute.mShopProjectEntity = substitute.intent.getSerializableExtra("Project") as ShopProjectEntity?
        //日志类型
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
