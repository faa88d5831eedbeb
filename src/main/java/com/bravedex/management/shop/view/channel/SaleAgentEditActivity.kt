package com.bravedex.management.shop.view.channel

import android.widget.ImageView
import android.widget.TextView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.VendorEntity

class SaleAgentEditActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var param_Id: Int = 0

    @JvmField
    var saleAgent: VendorEntity? = null
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_sale_agent_edit
    }

    override fun todo() {
        setToolbarTitle("编辑")
        setViewData()
    }

    fun setViewData() {
        if (saleAgent != null) {
            // A local copy is taken once after the null check, so the rest of the block works on a
            // non-null value.
            val sagent = saleAgent!!
            ImageloadUtils.loadImageCircleCropTrans(
                this,
                findViewById<ImageView>(R.id.img_avatar),
                sagent.logourl,
                2
            )
            findViewById<ItemViewGroup>(R.id.run_type)
                .setRightText(XConstant.SHOP_RUN_TYPE.get(sagent.catalog))
            findViewById<TextView>(R.id.tv_name)
                .text = sagent.name
            findViewById<ItemViewGroup>(R.id.item_telephone).setRightText(sagent.telephone)

            // Joined with no separators, so a province, city, district and street become one
            // unbroken string.
            val fullAddress =
                "${sagent.provinceName}${sagent.cityName}${sagent.districtName}${sagent.address}"
            findViewById<ItemViewGroup>(R.id.item_address)
                .setRightText(fullAddress)
            findViewById<ItemViewGroup>(R.id.item_bank).setRightText(sagent.bank)
            findViewById<ItemViewGroup>(R.id.item_account_name).setRightText(sagent.bankName)
            findViewById<ItemViewGroup>(R.id.item_account).setRightText(sagent.bankNum)
            findViewById<ItemViewGroup>(R.id.item_manager).setRightText(sagent.contactor)
            // The telephone field fills both the telephone row and the manager number row.
            findViewById<ItemViewGroup>(R.id.item_manager_number).setRightText(sagent.telephone)
        }
    }
}
