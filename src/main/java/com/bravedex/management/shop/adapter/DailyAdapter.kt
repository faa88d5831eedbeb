/*
 * Supplies SalesDailyActivity.Daily items to item_daily_layout rows.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.shop.sales.SalesDailyActivity

class DailyAdapter(data:MutableList<SalesDailyActivity.Daily>): BaseQuickAdapter<SalesDailyActivity.Daily, BaseViewHolder>(R.layout.item_daily_layout,data) {

    /**
     * Nothing is bound, so every row shows the layout exactly as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: SalesDailyActivity.Daily) {
    }
}
