/*
 * Copies launch extras into an ApplySalesSkillsActivity: inject sets formId from the "id" extra
 * and formType from the "FormType" extra, and each field keeps its current value when its extra is
 * absent.
 */
package com.bravedex.management.shop.view.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplySalesSkillsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is any other type.
        val substitute = target as ApplySalesSkillsActivity
        substitute.formId = substitute.intent.getIntExtra("id", substitute.formId)
        substitute.formType = substitute.intent.getIntExtra("FormType", substitute.formType)
    }
}
