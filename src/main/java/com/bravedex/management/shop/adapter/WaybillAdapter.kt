/*
 * Binds each waybill record to a list row: the number, departure and destination names, sender and
 * receiver name/mobile pairs and a formatted order time are written as text, then the express-type
 * icon is chosen from the record's type.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WaybillEntity
import com.norbemex.baselibrary.utils.DateUtil

class WaybillAdapter : BaseQuickAdapter<WaybillEntity, BaseViewHolder>(R.layout.mail_record_child_layout) {


    override fun convert(helper: BaseViewHolder, item: WaybillEntity) {
        helper.setText(R.id.tv_seq, "运单号：${item.seq}")
            .setText(R.id.tv_depname, item.depname)
            .setText(R.id.tv_desname, item.desname)
            .setText(R.id.tv_send_address, "${item.senderName}/${item.senderMobile}")
            .setText(R.id.tv_receive_address, "${item.recverName}/${item.recverMobile}")
            .setText(R.id.tv_order_time, "寄件时间：${DateUtil.formatToYMD_HM(item.orderdate)}")
        val iv = helper.getView<ImageView>(R.id.iv_express_type)
        // Rows are recycled, so the icon is made visible again before the type check; otherwise a
        // row once hidden for an unknown type would stay hidden when it is reused for type 1 or 2.
        iv.visibility = View.VISIBLE
        when (item.type) {
            1 -> iv.setImageResource(R.drawable.icon_mail_kuai)
            2 -> iv.setImageResource(R.drawable.icon_mail_hui)
            else -> iv.visibility= View.GONE
        }
    }
}
