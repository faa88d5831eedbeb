/*
 * Fills DepartmentActivity's fields from its launch Intent by key: "what", "type", "source" into
 * mSource, and "ids". An absent int extra keeps the field's current value, so with no "source" the
 * screen lists internal departments and with no "what" a tap opens the confirmation dialog.
 */
package com.bravedex.management.shop.view.Internal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DepartmentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DepartmentActivity

        //按照名字读取请求参数。
        substitute.what = substitute.intent.getIntExtra("what", substitute.what)
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.mSource = substitute.intent.getIntExtra("source", substitute.mSource)
        // A missing "ids" (a pick, what == 2) keeps the current "".
        substitute.ids = substitute.intent.getStringExtra("ids") ?: substitute.ids
    }
}
