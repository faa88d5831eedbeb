/*
 * Shows the expenditure statistics entry screen, with a fixed toolbar title and three text links
 * wired in initView. Two links open the same "/App/ExpenditureStatistics" route and differ only in
 * the "type" int extra: 1 for tv_uncertain and 2 for tv_define. The third opens the quote payment
 * request list. Every navigation starts without a request code, so no result comes back here.
 */
package com.bravedex.management.shop.view.quote

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class ExpenditureStatisticsHomeActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter() =
        BasePresenter<Any>()


    override fun setLayID(): Int {
        return R.layout.activity_expenditure_statistics_home
    }

    override fun todo() {
        setToolbarTitle("支出统计")
        initView()
    }


    private fun initView() {
        findViewById<TextView>(R.id.tv_uncertain).setOnClickListener {
            ARouter.getInstance().build("/App/ExpenditureStatistics").withInt("type", 1).navigation()
        }
        findViewById<TextView>(R.id.tv_define).setOnClickListener {
            ARouter.getInstance().build("/App/ExpenditureStatistics").withInt("type", 2).navigation()
        }
        findViewById<TextView>(R.id.tv_payment_request_record).setOnClickListener {
            ARouter.getInstance().build("/App/QuotePaymentApplyList").navigation()
        }
    }



}
