/*
 * Quote management menu with two rows. Each row gets a left colour pair from
 * AppUiUtils.setLeftBgColor and opens a routed screen on tap: one for responsible quotes, one for
 * approved quotes. It keeps no state and returns nothing to its caller.
 */
package com.bravedex.management.shop.view.quote

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils

class HomeQuoteManageActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("报价管理")
        initView()
    }

    private fun initView() {
        // Each call takes the row view and two colour resources, and the two rows receive
        // different pairs.
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_quote_responsible), R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_quote_approved), R.color.color_ff5e65, R.color.color_ff4c4c)

        findViewById<TextView>(R.id.item_quote_responsible).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Plain navigation with no extras and no result expected.
                ARouter.getInstance().build("/App/ResponsibleQuotes").navigation()
            }
        })

        findViewById<TextView>(R.id.item_quote_approved).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ARouter.getInstance().build("/App/ApprovedQuote").navigation()
            }
        })

    }


    override fun setLayID() = R.layout.activity_home_quote_manage

}
