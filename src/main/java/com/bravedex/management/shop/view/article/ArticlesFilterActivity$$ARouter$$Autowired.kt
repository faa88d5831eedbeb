/*
 * Copies the "filter" extra of the launching Intent into ArticlesFilterActivity.articleFilter
 * during ARouter injection. A missing extra gives null, and an extra of another type makes the
 * cast throw.
 */
package com.bravedex.management.shop.view.article

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ArticleEntity

public class `ArticlesFilterActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ArticlesFilterActivity
    substitute.articleFilter = substitute.getIntent().getSerializableExtra("filter") as ArticleEntity?
  }
}
