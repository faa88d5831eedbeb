/*
 * Fills one bill row per month; the adapter starts with null data, so the list is supplied later.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CameraBillEntity

/** A month of the video service bill: month, amount and whether it is paid. */
class CameraBillAdapter :
    BaseQuickAdapter<CameraBillEntity, BaseViewHolder>(R.layout.item_device_year_bill_layout, null) {

    override fun convert(helper: BaseViewHolder, item: CameraBillEntity) {
        // month holds the year and month together, e.g. 202403 minus 2024 × 100 gives 3.
        val month = item.month - item.year * 100
        // Last period's and current cameras are both charged at vsmfee, e.g. 2 and 3 cameras at 10
        // give "-¥50" when the values are whole numbers.
        val amount = "-¥" + (item.lastActcams * item.vsmfee + item.actcams * item.vsmfee)
        helper.setText(R.id.tv_month_year, "$month 月")
            .setText(R.id.tv_amount, amount)
            .setText(R.id.tvPayStatus, if (item.paid > 0) "已支付" else "未支付")
    }
}
