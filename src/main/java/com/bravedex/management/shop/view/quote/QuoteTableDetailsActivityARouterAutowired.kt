/*
 * Given a QuoteTableDetailsActivity, sets bean and quoteEntity from the serializable extras "bean"
 * and "quote". When an extra is missing, its field becomes null and any earlier value is
 * overwritten. This differs from the int injection, which keeps the field's default.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.QuotationsEntity
import com.bravedex.management.shop.entity.QuoteEntity

// Fills the activity's fields from the intent extras
class `QuoteTableDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService ?= null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QuoteTableDetailsActivity
        // The nullable cast lets a missing extra pass through as null, but an extra of another
        // type throws a ClassCastException.
        substitute.bean = substitute.getIntent().getSerializableExtra("bean") as QuotationsEntity?
        substitute.quoteEntity = substitute.getIntent().getSerializableExtra("quote") as QuoteEntity?
    }
}
