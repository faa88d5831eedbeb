/*
 * Fills FlowPoolWarningActivity.mFlowInfo from the launch intent's "bean" extra, the same key
 * FlowPoolActivity uses when it opens the warning page.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.FlowInfoEntity

class `FlowPoolWarningActivity$$ARouter$$Autowired`() : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FlowPoolWarningActivity
        // This is null when the extra is absent. A serializable of any other type fails the cast.
        substitute.mFlowInfo = substitute.intent.getSerializableExtra("bean") as FlowInfoEntity?
    }
}
