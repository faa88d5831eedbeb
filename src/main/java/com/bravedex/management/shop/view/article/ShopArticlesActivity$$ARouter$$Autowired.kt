/*
 * Copies the int extras "type" and "Shop" from the target activity's launching intent into its
 * pageType and shopId, keeping each field's current value when the extra is missing; a target that
 * is not a ShopArticlesActivity makes the cast throw.
 */
package com.bravedex.management.shop.view.article

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ShopArticlesActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ShopArticlesActivity
    substitute.pageType = substitute.intent.getIntExtra("type", substitute.pageType)
    substitute.shopId = substitute.intent.getIntExtra("Shop", substitute.shopId)
  }
}
