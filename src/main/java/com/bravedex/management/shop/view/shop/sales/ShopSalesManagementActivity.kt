/*
 * Shows the shop sales-management menu with two colored entries. Through ARouter they open the
 * employee-performance screen and the shop-articles screen with type 1, and both screens receive
 * the shop's id as the "Shop" int.
 */
package com.bravedex.management.shop.view.shop.sales

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.utils.AppUiUtils
import kotlinx.android.synthetic.main.activity_shop_sales_management.*

/**
 * 门店： 销售管理
 */
class ShopSalesManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Shop, injected from the "Shop" intent extra
    @JvmField
    var mShopEntity: ShopEntity? = null

    // Stays 0 when there is no injected entity or its id is null.
    var shopId = 0
    override fun setLayID(): Int {
        return R.layout.activity_shop_sales_management
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }


    override fun todo() {
        setToolbarTitle("销售管理")
        initView()
        // initView runs before shopId is set, but the click lambdas read shopId only when tapped,
        // so they get the assigned id.
        mShopEntity?.id?.let {
            shopId = it
        }

    }

    private fun initView() {
        AppUiUtils.setLeftBgColor(this, item_sales_affiche, R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, item_sales_statistics, R.color.color_1bcbb3, R.color.color_15afa1)
        item_sales_statistics.setOnClickListener {
            // "/App/Performance" is the route of ShopEmployeePerformanceActivity, whose injector
            // reads this "Shop" int into param_shop.
            ARouter.getInstance().build("/App/Performance")
                .withInt("Shop", shopId)
                .navigation()
        }
        item_sales_affiche.setOnClickListener {
            ARouter.getInstance().build("/App/ShopArticles").withInt(
                "type", 1
            ).withInt(
                "Shop", shopId
            ).navigation()
        }
    }
}
