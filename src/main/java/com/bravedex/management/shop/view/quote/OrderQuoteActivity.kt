package com.bravedex.management.shop.view.quote

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils

class OrderQuoteActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("订单报价")
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_order_quote), R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_income_statistics), R.color.color_ff5e65, R.color.color_ff4c4c)

        findViewById<TextView>(R.id.item_order_quote).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The only extra sent from this screen is PageType, set to
                // PageConstant.ORDER_QUOTE_ORDER. The statistics row sends none and expects no
                // result.
                ARouter.getInstance()
                    .build("/App/OrderQuoteList")
                    .withInt("PageType", PageConstant.ORDER_QUOTE_ORDER)
                    .navigation()
            }
        })

        findViewById<TextView>(R.id.item_income_statistics).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ARouter.getInstance().build("/App/ExpenditureStatisticsHome").navigation()
            }
        })

    }

    override fun setLayID() = R.layout.activity_order_quote

}
