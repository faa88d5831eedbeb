package com.bravedex.management.shop.view.home.logistics

import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils

class LogisticsManageHomeActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_manage_home
    }

    override fun todo() {
        setToolbarTitle("物流管理")
        initView()
        initOnClick()
    }

    /*初始化点击事件*/
    private fun initOnClick() {
        //物流查询
        findViewById<TextView>(R.id.item_logistics_inquiry).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsInquiryHome").navigation()
        }

        //物流账单
        findViewById<TextView>(R.id.item_logistics_bill).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsBill").navigation()
        }

        //投诉
        findViewById<TextView>(R.id.item_logistics_complaint).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsComplaints").navigation()
        }

    }

    private fun initView() {
        // Each call pairs one menu item view with two colour resources. The same three item ids
        // are the ones given click listeners in initOnClick.
        AppUiUtils.setLeftBgColor(
            this,
            findViewById(R.id.item_logistics_bill),
            R.color.color_ffb126,
            R.color.color_ffc613
        )
        AppUiUtils.setLeftBgColor(
            this,
            findViewById(R.id.item_logistics_inquiry),
            R.color.color_ff5e65,
            R.color.color_ff4c4c
        )
        AppUiUtils.setLeftBgColor(
            this,
            findViewById(R.id.item_logistics_complaint),
            R.color.color_42b0ed,
            R.color.color_0092e3
        )


    }
}
