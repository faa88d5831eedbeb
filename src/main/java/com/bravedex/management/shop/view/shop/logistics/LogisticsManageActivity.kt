/*
 * Shows two menu entries and routes taps on them through ARouter. AppUiUtils.setLeftBgColor gives
 * each entry a pair of colors. The statistics entry always opens its page. The bill entry opens
 * its page only when shopBean is set, and it passes the shop's id as a serializable "id" extra.
 */
package com.bravedex.management.shop.view.shop.logistics

import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.utils.AppUiUtils

class LogisticsManageActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter():BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * The injector's inject fills this from the "Shop" intent extra. It stays null if inject never
     * runs or the extra is absent.
     */
    @JvmField
    var shopBean: ShopEntity? = null

    override fun setLayID(): Int {
        return R.layout.activity_logistics_manage
    }

    /**
     * Coloring and click wiring are independent of each other, so their order here does not
     * matter.
     */
    override fun todo() {
        setToolbarTitle("物流管理")
        initView()
        initOnClick()
    }

    private fun initOnClick(){
        findViewById<TextView>(R.id.item_logistics_statistics).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsStatistic").navigation()
        }
        findViewById<TextView>(R.id.item_logistics_bill).setOnClickListener {
            // A null shopBean makes the tap do nothing, so the bill page never opens without an
            // id.
            if(shopBean != null) {
                ARouter.getInstance().build("/App/ShopLogisticsBill")
                        .withSerializable("id",shopBean!!.id).navigation()
            }
        }
    }

    private fun initView(){
        AppUiUtils.setLeftBgColor(this,findViewById<TextView>(R.id.item_logistics_statistics),R.color.color_ffb126,R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this,findViewById<TextView>(R.id.item_logistics_bill),R.color.color_ff5e65,R.color.color_ff4c4c)
    }

}
