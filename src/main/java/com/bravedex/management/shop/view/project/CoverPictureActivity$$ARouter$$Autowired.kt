/*
 * Copies launch-intent extras into a CoverPictureActivity's fields when ARouter injects it: "type"
 * as an int, and "target" and "imgurl" as strings.
 */
package com.bravedex.management.shop.view.project

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CoverPictureActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute: com.bravedex.management.shop.view.project.CoverPictureActivity = `object` as
        com.bravedex.management.shop.view.project.CoverPictureActivity
    // A missing "type" extra keeps the field's current value, 0 by default.
    substitute.param_type = substitute.intent.getIntExtra("type", substitute.param_type)
    // getStringExtra returns null when the extra is absent, so the "" defaults of these two fields
    // become null.
    substitute.param_target = substitute.intent.getStringExtra("target")
    substitute.imageUrl = substitute.intent.getStringExtra("imgurl")
  }
}
