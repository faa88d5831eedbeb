package com.bravedex.management.shop.view.order

import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils

class OrderManageActivity : BaseActivity<Any, BasePresenter<Any>>() {


    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_order_manage
    }

    override fun todo() {
        setToolbarTitle("订单管理")
        AppUiUtils.setLeftBgColor(this, findViewById<TextView>(R.id.item_constructionOrder), R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, findViewById<TextView>(R.id.item_storeRepair), R.color.color_ff5e65, R.color.color_ff4c4c)
        AppUiUtils.setLeftBgColor(this, findViewById<TextView>(R.id.item_squareOrder), R.color.color_1bcbb3, R.color.color_15afa1)

        // This calls navigation() with no context or request code, so no result comes back to this
        // screen.
        findViewById<TextView>(R.id.item_constructionOrder).setOnClickListener {
            ARouter.getInstance().build("/App/ConstructionOrderSendRecord").navigation()
        }
        findViewById<TextView>(R.id.item_storeRepair).setOnClickListener {
            ARouter.getInstance().build("/App/ShopRepairs").navigation()
        }

    }


}
