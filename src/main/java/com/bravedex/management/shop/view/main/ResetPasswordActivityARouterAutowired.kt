/*
 * Copies the extras "phone", "code" and "img_code" from the target's launching intent into
 * ResetPasswordActivity's phone, codeVer and imgVer. An extra that is absent leaves its field
 * null.
 */
package com.bravedex.management.shop.view.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ResetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {

        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if target is null or is not a ResetPasswordActivity.
        val substitute = target as ResetPasswordActivity

        // Field autowired
        substitute.phone = substitute.intent.getStringExtra("phone");
        substitute.codeVer = substitute.intent.getStringExtra("code");
        substitute.imgVer = substitute.intent.getStringExtra("img_code");


    }
}
