/*
 * Binds each quote order to one row of the layout passed in, copying three text fields straight
 * from the entity and filling a total cell. The list starts empty, and the owning screen supplies
 * the items.
 */
package com.bravedex.management.shop.view.quote

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuoteOrderEntity
import com.bravedex.management.shop.utils.StringConvert

class ShopQuoteTypeAdapter(layoutResId: Int) :
        BaseQuickAdapter<QuoteOrderEntity, BaseViewHolder>(layoutResId, null) {


    override fun convert(helper: BaseViewHolder, item: QuoteOrderEntity) {

        helper.setText(R.id.tv_project, item.xname)
                .setText(R.id.tv_supplier_name, item.vendorName)
                .setText(R.id.tv_order, item.name)
                .setText(R.id.tv_total_name, StringConvert.getNotScience(item.amount + item.taxAmount) + "元")
    }
}
