/*
 * Copies the FormType intent extra into BaseApplyDetailsActivity's fromType when the target is
 * injected.
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseApplyDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a BaseApplyDetailsActivity makes this cast throw.
        val substitute = target as BaseApplyDetailsActivity
        // A missing extra keeps fromType at its current value, which is 0 by default.
        substitute.fromType = substitute.intent.getIntExtra("FormType", substitute.fromType)
    }
}
