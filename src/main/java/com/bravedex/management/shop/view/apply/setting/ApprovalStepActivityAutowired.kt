/*
 * Copies ApprovalStepActivity's launch extras into its fields: "bean" into roleBean and "name"
 * into defaultName. Either field becomes null when its extra is absent, which leads the activity
 * to build a new step with roleType 0.
 */
package com.bravedex.management.shop.view.apply.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity

// ARouter resolves this class by name to inject the activity's extras
class `ApprovalStepActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ApprovalStepActivity
        target.roleBean = target.intent.getSerializableExtra("bean") as ApplyProcessStepEntity?
        target.defaultName = target.intent.getStringExtra("name")
    }
}
