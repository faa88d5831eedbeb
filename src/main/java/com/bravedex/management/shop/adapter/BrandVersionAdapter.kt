/*
 * Shows each BrandVersionEntity as a single text row, with its name in the tv view of the shared
 * text layout; the adapter starts empty, so items are supplied after construction.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandVersionEntity

/** A brand's versions (装修形象), one name a row. */
class BrandVersionAdapter : BaseQuickAdapter<BrandVersionEntity, BaseViewHolder>(R.layout.textview_common_layout) {
    override fun convert(helper: BaseViewHolder, item: BrandVersionEntity) {
        helper.setText(R.id.tv, item.name)
    }
}
