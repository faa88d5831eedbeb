/*
 * Fills the target activity's fields from its launch intent. Here that is only param_id, which is
 * read from the int extra "id". If that extra is absent, the field keeps its current value.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `QuoteDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: QuoteDetailActivity = `object` as QuoteDetailActivity
        // getIntExtra is given the field's own value as the default, so a missing "id" extra
        // leaves param_id unchanged, which is 0 on a fresh activity.
        target.param_id = target.getIntent().getIntExtra("id", target.param_id)
    }
}
