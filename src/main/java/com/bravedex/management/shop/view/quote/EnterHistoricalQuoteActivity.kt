/*
 * Lets the user record a historical quote amount for one shop. The submit button rejects an empty
 * amount with a toast. Otherwise it calls enterHistoricalQuote, which sends shopId and the amount
 * through QuoteModel.SetShopDecorationAmount. On success the screen shows a toast, posts
 * REFRESH_ORDER_QUOTE and closes.
 */
package com.bravedex.management.shop.view.quote

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_enter_historical_quote.*

class EnterHistoricalQuoteActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Filled from the "Shop" extra by the injector. It stays 0 when the extra is absent.
    @JvmField
    var shopId: Int = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_enter_historical_quote
    }

    override fun todo() {
        setToolbarTitle("录入历史报价")
        btn_submit.setOnClickListener {
            val amount = item_amount.text
            if (isEmpty(amount)) {
                showToast("请输入金额")
                return@setOnClickListener
            }
            enterHistoricalQuote(amount)
        }
    }

    private fun enterHistoricalQuote(amount: String) {
        // With no shop id the submit returns silently: no request is sent and no message is shown.
        if (shopId == 0) {
            return
        }
        QuoteModel().SetShopDecorationAmount(shopId, amount, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("录入成功")
                // EventMessage REFRESH_ORDER_QUOTE is posted to EventBus subscribers before this
                // screen closes.
                EventBusUtils.post(EventMessage(EventCode.REFRESH_ORDER_QUOTE))
                finish()
            }
        })
    }
}
