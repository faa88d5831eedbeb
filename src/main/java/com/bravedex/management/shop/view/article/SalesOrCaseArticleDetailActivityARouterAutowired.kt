/*
 * Fills SalesOrCaseArticleDetailActivity's articleId and shopId from the "id" and "Shop" integer
 * extras of its intent when inject runs on it.
 */
package com.bravedex.management.shop.view.article

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SalesOrCaseArticleDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as SalesOrCaseArticleDetailActivity
        // A missing extra keeps the field's current value, 0 by default. A target of any other
        // type fails the cast above.
        t.articleId = t.intent.getIntExtra("id", t.articleId)
        t.shopId = t.intent.getIntExtra("Shop", t.shopId)
    }
}
