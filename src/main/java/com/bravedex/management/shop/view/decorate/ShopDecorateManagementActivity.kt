/*
 * Menu screen for a shop's decoration management with two entries, construction orders and quotes.
 * The shop entity taken from the intent is passed on as the Shop extra to whichever screen is
 * opened. The quote entry also checks the user's role before navigating.
 */
package com.bravedex.management.shop.view.decorate

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.utils.AppUiUtils

/***
 * 装修管理
 */
class ShopDecorateManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * When this is null, tapping either entry does nothing, not even showing a toast.
     */
    @JvmField
    var shopEntity: ShopEntity? = null


    override fun setLayID(): Int {
        return R.layout.activity_shop_decorate_management
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("装修管理")
        initView()
    }


    private fun initView() {
        // Each entry gets its own pair of colours through AppUiUtils.setLeftBgColor.
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_construction_order), R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_quote_order), R.color.color_ff5e65, R.color.color_ff4c4c)

        findViewById<TextView>(R.id.item_construction_order).setOnClickListener {
            shopEntity?.run {
                ARouter.getInstance().build("/App/ShopOrderList")
                        .withSerializable("Shop", this)
                        .navigation()
            }
        }
        // The role check runs only when a shop is present. Without permission the user sees a
        // toast and no navigation happens.
        findViewById<TextView>(R.id.item_quote_order).setOnClickListener {
            shopEntity?.run {
                // only users holding one of these role ids may open the quote chart
                if (UserUtils.getInstance().isComparisonRole(2, 6, 3)) {
                    ARouter.getInstance().build("/App/ShopQuoteChart")
                            .withSerializable("Shop", this)
                            .navigation()
                } else {
                    this@ShopDecorateManagementActivity.showToast("您当前不具备查看的权限！")
                }
            }
        }

    }


}
