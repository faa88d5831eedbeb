/*
 * Binds service-order rows with the category, reporter, apply time, order number and a status
 * badge looked up in the service-order status map.
 */
package com.bravedex.management.shop.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ServiceOrderEntity
import com.norbemex.baselibrary.utils.DateUtil

class ShopRepairAdapter(data: MutableList<ServiceOrderEntity>?) : BaseQuickAdapter<ServiceOrderEntity, BaseViewHolder>(R.layout.item_service_order_layout, data) {
    override fun convert(helper: BaseViewHolder, item: ServiceOrderEntity) {
        helper.setText(R.id.tv_inquiry_name, item.categoryName)
                .setText(R.id.tv_reporter, item.applierName + "|" + item.applierMobile)
                .setText(R.id.tv_repair_time, DateUtil.formatToYMD_HM(item.applyDate))
                .setText(R.id.tv_order_number, item.seq)
        val tvStatus = helper.getView<RoundTextView>(R.id.tv_order_status)
        val info = XConstant.SERVICE_ORDER_STATUS[item.status]
        if (info != null) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = info.text
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, info.bgcolor))
        } else {
            tvStatus.visibility = View.GONE
        }
    }
}
