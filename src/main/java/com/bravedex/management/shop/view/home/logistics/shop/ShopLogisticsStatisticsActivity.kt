/*
 * Shows the shop logistics statistics screen: it inflates its layout and sets the toolbar title,
 * using a plain BasePresenter with no requests or view callbacks.
 */
package com.bravedex.management.shop.view.home.logistics.shop

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

@Route(path = "/App/ShopLogisticsStatistics")
class ShopLogisticsStatisticsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("物流统计")
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_logistics_statistics
    }
}
