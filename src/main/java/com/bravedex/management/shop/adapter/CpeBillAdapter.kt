/*
 * Binds bill entities to month rows, showing the month number, a negative amount computed from
 * counts and fees, and a paid or unpaid label.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CpeBillEntity

class CpeBillAdapter :
    BaseQuickAdapter<CpeBillEntity, BaseViewHolder>(R.layout.item_device_year_bill_layout, null) {

    override fun convert(helper: BaseViewHolder, item: CpeBillEntity) {
        // The month field holds year times 100 plus month, so 202403 minus 2024 times 100 gives 3.
        val month = item.month - item.year * 100
        // For example, actcpes 2, pkgfee 30, skpcpes 1 and skpfee 10 give 2×30 + 1×10 = 70, shown
        // as -¥70.
        val amount = "-¥" + (item.actcpes * item.pkgfee + item.skpcpes * item.skpfee)
        // Any paid value above zero counts as paid.
        val stringPay = if (item.paid > 0) {
            "已支付"
        } else {
            "未支付"
        }
        helper.setText(R.id.tv_month_year, "$month 月")
            .setText(R.id.tv_amount, amount)
            .setText(R.id.tvPayStatus, stringPay)
    }
}
