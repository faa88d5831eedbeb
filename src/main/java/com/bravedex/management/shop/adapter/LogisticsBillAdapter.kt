/*
 * Fills one monthly freight bill row for each FreightBillTotalEntity. The month number is not read
 * from the item; it is the row's layout position plus one, so the row order alone decides which
 * month each entry shows under.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FreightBillTotalEntity
import com.bravedex.management.shop.utils.StringConvert

class LogisticsBillAdapter : BaseQuickAdapter<FreightBillTotalEntity, BaseViewHolder>(R.layout.item_month_bill_layout) {

    override fun convert(helper: BaseViewHolder, item: FreightBillTotalEntity) {
        // Example: at position 0 with dpays 2, sents 3 and recvs 4, the row shows month 1 and a
        // total of 9. With amount 100 and paid 40, it shows 60 unpaid. Only the freight total goes
        // through StringConvert.getNotScience; the paid and unpaid values are printed as plain
        // interpolations.
        helper
                .setText(R.id.tv_month, "${helper.layoutPosition + 1}月")
                .setText(R.id.tv_dpays, "${item.dpays}件")
                .setText(R.id.tv_sents, "${item.sents}件")
                .setText(R.id.tv_recvs, "${item.recvs}件")
                .setText(R.id.tv_amount, "总数量：${item.dpays + item.sents + item.recvs}件")
                .setText(R.id.tv_payment, "实付：${item.paid}元  未付：${item.amount - item.paid}元")
                .setText(R.id.tv_freight, "物流费用：${StringConvert.getNotScience(item.amount)}元")
    }

}
