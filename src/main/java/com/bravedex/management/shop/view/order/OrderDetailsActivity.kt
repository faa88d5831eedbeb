package com.bravedex.management.shop.view.order

import android.widget.TextView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.contract.ConstructionOrderDetailsContract
import com.bravedex.management.shop.mvp.presenter.ConstructionOrderDetailsPresenter
import com.norbemex.baselibrary.utils.DateUtil

class OrderDetailsActivity : BaseActivity<ConstructionOrderDetailsContract.View, ConstructionOrderDetailsPresenter>(), ConstructionOrderDetailsContract.View {

    /**
     * Stays 0 if the launching intent has no "id" extra, and that 0 is still sent to the
     * presenter.
     */
    private var orderId = 0


    override fun initPresenter(): ConstructionOrderDetailsPresenter {
        return ConstructionOrderDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_order_details
    }

    override fun todo() {
        orderId = this.intent.getIntExtra("id", 0)
        // The presenter answers through showOrder, which is the only place the views are filled.
        presenter.getOrder(orderId, 0)
    }

    override fun showOrder(orderBean: OrderedTaskEntity) {
        findViewById<TextView>(R.id.content).text = orderBean.modules
        findViewById<TextView>(R.id.bgn).text = DateUtil.formatToYMD(orderBean.bgndate)
        findViewById<TextView>(R.id.due).text = DateUtil.formatToYMD(orderBean.duedate)
    }

    override fun operationSuccess() {

    }
}
