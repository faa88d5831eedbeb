package com.bravedex.management.shop.view.home.sales

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils

import kotlinx.android.synthetic.main.activity_performance_management.*

class PerformanceManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("绩效管理")
        initView()
    }

    private fun initView() {
        // Each call gives one entry a pair of color resources; the three entries use different
        // pairs.
        AppUiUtils.setLeftBgColor(this,tv_sales_list,R.color.color_ffb126,R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this,tv_performance_target,R.color.color_ff5e65,R.color.color_ff4c4c)
        AppUiUtils.setLeftBgColor(this,tv_performance_report,R.color.color_1bcbb3,R.color.color_15afa1)

        tv_sales_list.setOnClickListener {
            // Navigation passes no extras, so the target screen starts without a year or
            // department from here.
            ARouter.getInstance().build("/App/SalesRanking")
                    .navigation()
        }
        tv_performance_target.setOnClickListener {
            ARouter.getInstance().build("/App/PerformanceGoal")
                    .navigation()
        }
        tv_performance_report.setOnClickListener {
            ARouter.getInstance().build("/App/PerformanceReport")
                    .navigation()
        }
    }

    override fun setLayID(): Int = R.layout.activity_performance_management
}
