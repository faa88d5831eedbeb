/*
 * Binds one ShopQuoteEntity to a list row: shop name, business days, area suffixed with m², and
 * total cost formatted by StringConvert.getNotScience. A status badge is shown only when
 * XConstant.SHOP_STATUS has an entry for the item's status.
 */
package com.bravedex.management.shop.view.quote

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopQuoteEntity
import com.bravedex.management.shop.utils.StringConvert

class ShopQuoteAdapter(@LayoutRes layoutResId: Int)
    : BaseQuickAdapter<ShopQuoteEntity, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: ShopQuoteEntity) {
        helper.setText(R.id.tv_shopName, item.name)
                .setText(R.id.tv_business_days, item.cacheDays.toString())
                .setText(R.id.tv_area, "${item.area}m²")
                .setText(R.id.tv_total_cost, StringConvert.getNotScience(item.total))

        val rtv_status = helper.getView<RoundTextView>(R.id.rtv_status)
        // Visibility is set in both branches because rows are recycled, so a status with no entry
        // hides the badge instead of keeping a previous row's text and color.
        XConstant.SHOP_STATUS[item.status]?.let {
            rtv_status.setBackgroundColor(ContextCompat.getColor(context, it.textColor));
            rtv_status.setText(it.text)
            rtv_status.visibility = View.VISIBLE
        } ?: run { rtv_status.visibility = View.GONE }
    }
}
