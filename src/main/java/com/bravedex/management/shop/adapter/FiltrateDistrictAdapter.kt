/*
 * Renders DepartmentEntity filter options in the same row layout as the brand filter. The name is
 * the label, and isP_checke selects blue text instead of dark. The colour is set in both branches,
 * so a recycled row does not carry over the previous item's colour.
 */
package com.bravedex.management.shop.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

class FiltrateDistrictAdapter(data: MutableList<DepartmentEntity>) : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.item_shop_filter_layout, data) {

    override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
        val textView: TextView = helper.getView<TextView>(R.id.tv_area)
        textView.text = item.name
        if (item.isP_checke) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue_42B0ED))
        } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_2a2a2a))
        }
    }

}
