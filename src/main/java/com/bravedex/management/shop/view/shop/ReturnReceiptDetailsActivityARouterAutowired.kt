/*
 * Fills shopId and article from int extras, keeping their current values as defaults, and
 * receiptEntity from the "Receipt" serializable extra.
 */
package com.bravedex.management.shop.view.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ReceiptEntity

class `ReturnReceiptDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // An unchecked cast: a target of any other type throws ClassCastException.
    val substitute = target as ReturnReceiptDetailsActivity
    substitute.shopId = substitute.intent.getIntExtra("Shop", substitute.shopId)
    substitute.article = substitute.intent.getIntExtra("article", substitute.article)
    // A missing extra casts to null. An extra of another type throws ClassCastException.
    substitute.receiptEntity = substitute.intent.getSerializableExtra("Receipt") as ReceiptEntity?
  }
}
