/*
 * Copies the "article" int extra of the launching Intent into ArticleReceiptsActivity.articleId
 * when ARouter injects that activity, and looks up ARouter's SerializationService first.
 */
package com.bravedex.management.shop.view.article

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ArticleReceiptsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ArticleReceiptsActivity
    // The field's own value is the default, so a missing extra leaves articleId unchanged.
    substitute.articleId = substitute.getIntent().getIntExtra("article", substitute.articleId)
  }
}
