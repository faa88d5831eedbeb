/*
 * Renders BrandEntity filter options, using `val` as the label. isCheck turns the text blue, and
 * otherwise it is dark. The colour is set in both branches, so a recycled row never keeps the
 * previous item's colour.
 */
package com.bravedex.management.shop.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity

class FiltrateBrandAdapter(data: MutableList<BrandEntity>) :
        BaseQuickAdapter<BrandEntity, BaseViewHolder>(R.layout.item_shop_filter_layout, data) {

    override fun convert(helper: BaseViewHolder, item: BrandEntity) {
        val textView: TextView = helper.getView<TextView>(R.id.tv_area)
        textView.text = item.`val`
        if (item.isCheck) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.blue_42B0ED))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_2a2a2a))
        }
    }

}
