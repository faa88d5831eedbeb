/*
 * Entry screen for shop applications. Each of its two text rows opens a list screen through
 * ARouter: open_shop_apply goes to /App/openShopApplyList and close_shop_apply goes to
 * /App/ApplyCloseShopList.
 */
package com.bravedex.management.shop.view.shop.apply

import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

@Route(path = "/App/ShopApplyHome")
class ShopApplyHomeActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_shop_apply_home
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {

        setToolbarTitle("门店申请列表")

        // These navigations use no request code, so this screen never receives results from the
        // lists.
        findViewById<TextView>(R.id.open_shop_apply).setOnClickListener {
            ARouter.getInstance().build("/App/openShopApplyList").navigation()
        }

        findViewById<TextView>(R.id.close_shop_apply).setOnClickListener {
            ARouter.getInstance().build("/App/ApplyCloseShopList").navigation()
        }
    }

}
