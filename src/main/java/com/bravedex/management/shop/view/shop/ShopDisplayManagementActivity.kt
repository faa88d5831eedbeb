package com.bravedex.management.shop.view.shop

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.utils.AppUiUtils

import kotlinx.android.synthetic.main.activity_shop_display_management_layout.*

@Route(path = "/App/ShopDisplayManagement")
class ShopDisplayManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    @Autowired(name = "Shop")
    var mShopEntity: ShopEntity? = null
    // Stays 0 when no shop was passed.
    var shopId = 0

    override fun setLayID(): Int = R.layout.activity_shop_display_management_layout

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle(getString(R.string.shop_tour_management))
        mShopEntity?.run {
            shopId = this.id
        }
        initView()
        initOnClick()
    }

    private fun initView() {
        // The task section is always hidden on this screen.
        displayTask.visibility = View.GONE
        AppUiUtils.setLeftBgColor(
            this,
            tv_display_announcement,
            R.color.color_ffb126,
            R.color.color_ffc613
        )
        AppUiUtils.setLeftBgColor(
            this,
            tv_exhibition_inspection,
            R.color.color_ff5e65,
            R.color.color_ff4c4c
        )
    }

    private fun initOnClick() {
        tv_display_announcement.setOnClickListener {
            // Passes the shop id as an Int under "Shop", while inspection passes the whole entity
            // under that same key.
            ARouter.getInstance().build("/App/ShopArticles")
                .withInt("type", 2)
                .withInt("Shop", shopId)
                .navigation()
        }
        tv_exhibition_inspection.setOnClickListener {
            // Tapping does nothing while no shop was injected.
            mShopEntity?.run {
                ARouter.getInstance().build("/App/DisplayInspection")
                    .withSerializable("Shop", this)
                    .navigation()
            }
        }

    }

}
