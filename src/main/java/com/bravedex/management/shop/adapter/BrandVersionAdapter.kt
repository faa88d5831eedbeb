package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandVersionEntity

/**
 * Brand versions (decoration images) of SelectBrandVersionActivity, one name per row.
 */
class BrandVersionAdapter :
    BaseQuickAdapter<BrandVersionEntity, BaseViewHolder>(R.layout.textview_common_layout, null) {

    override fun convert(helper: BaseViewHolder, item: BrandVersionEntity) {
        helper.setText(R.id.tv, item.name)
    }
}
