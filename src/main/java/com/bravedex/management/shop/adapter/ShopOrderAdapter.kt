/*
 * Binds ordered-task rows: text fields, start and due dates, a type label, a coloured status badge
 * and a tap that opens the order detail. The badge comes from the order-status map. A status with
 * no entry shows as paused in a fixed colour when it is negative and is hidden otherwise.
 */
package com.bravedex.management.shop.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.utils.NavigationUtils
import com.norbemex.baselibrary.utils.DateUtil

class ShopOrderAdapter : BaseQuickAdapter<OrderedTaskEntity, BaseViewHolder>(R.layout.item_shop_order_layout, null) {

    override fun convert(holder: BaseViewHolder, item: OrderedTaskEntity) {
        holder.setText(R.id.tv_customer, item.modules)
                .setText(R.id.tv_product, item.brandName)
                .setText(R.id.tv_inquiry_name, item.name)
                .setText(R.id.tv_send_single, item.assignerName)
                .setText(R.id.tv_order_time, DateUtil.formatToYMD(item.bgndate))
                .setText(R.id.tv_c_time,DateUtil.formatToYMD(item.duedate))
        // A type missing from the map shows an empty label instead of null, which also clears text
        // left by a recycled row.
        val sttype = XConstant.ORDER_TYPE[item.type]
        holder.setText(R.id.tv_c_status, sttype ?: "")
        val tvStatus = holder.getView<RoundTextView>(R.id.rtv_status)
        val orderStatus = XConstant.ORDER_STATUS[item.status]
        if (orderStatus != null) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = orderStatus.text
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, orderStatus.bgcolor))
        } else {
            // Every negative status without a map entry gets the same paused label. For example,
            // status -1 shows paused, while an unmapped status of 0 or above hides the badge.
            if (item.status < 0) {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = App.getAppString(R.string.paused)
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ad2102))
            } else {
                tvStatus.visibility = View.GONE
            }
        }

        holder.getView<View>(R.id.item_order_layout)
                .setOnClickListener { NavigationUtils.navToOrderDetail(item, true) }
    }
}
