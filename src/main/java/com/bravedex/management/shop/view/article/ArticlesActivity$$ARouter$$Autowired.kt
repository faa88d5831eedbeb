/*
 * Copies the "type" int extra of the launching Intent into ArticlesActivity.pageType during
 * ARouter injection, keeping the current value, 0, when the extra is absent; it also looks up
 * SerializationService.
 */
package com.bravedex.management.shop.view.article

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ArticlesActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ArticlesActivity
    substitute.pageType = substitute.getIntent().getIntExtra("type", substitute.pageType)
  }
}
