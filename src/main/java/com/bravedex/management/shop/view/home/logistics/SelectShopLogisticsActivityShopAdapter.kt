/*
 * Binds one ShopEntity to a row. The row shows the name and one address string made by joining
 * province, city, district and street with no separator. It also shows a status badge looked up by
 * status and a checkbox mirroring isCheck.
 */
package com.bravedex.management.shop.view.home.logistics

import android.widget.CheckBox

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity

class SelectShopLogisticsActivityShopAdapter(layoutResId: Int) : BaseQuickAdapter<ShopEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ShopEntity) {
        helper.setText(2131298212,item.name)
            .setText(2131298206,item.provinceName+item.cityName+item.districtName+item.address)
        // The badge is only updated when SHOP_STATUS has an entry for this status. Otherwise the
        // status view is left as it is.
        XConstant.SHOP_STATUS[item.status]?.run {
            helper.getView<RoundTextView>(R.id.rtv_status).apply {
                // Border and text use the same color resource, resolved through the adapter's
                // context.
                setBorderColor(ContextCompat.getColor(this@SelectShopLogisticsActivityShopAdapter.context,this@run.textColor))
                text = this@run.text
                setTextColor(ContextCompat.getColor(this@SelectShopLogisticsActivityShopAdapter.context,this@run.textColor))
            }
        }

        // Display only: the flag is set by the activity's click handler, not by tapping the
        // checkbox here.
        helper.getView<CheckBox>(R.id.cb_check).isChecked =item.isCheck

    }
}
