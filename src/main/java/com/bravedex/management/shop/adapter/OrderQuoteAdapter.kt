/*
 * Binds quote rows showing the contract name, the draw date, the amount with a currency suffix and
 * a name. Two badges follow, a quote status and an approval status, and separate rules on the
 * approval and status codes decide whether each one is shown. A status of 7 combined with approval
 * 0 shows the status badge and hides the approval badge.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuoteEntity
import com.norbemex.baselibrary.utils.DateUtil

class OrderQuoteAdapter : BaseQuickAdapter<QuoteEntity, BaseViewHolder>(R.layout.item_quote_layout) {

    override fun convert(holder: BaseViewHolder, item: QuoteEntity) {
        holder.setText(R.id.tv_contractName, item.contractName)
                .setText(R.id.tv_draw_date, DateUtil.formatToYMD_HM(item.drawdate))
                .setText(R.id.tv_camount, "${item.camount}元")
                .setText(R.id.tv_name, item.name)

        val tv_status = holder.getView<RoundTextView>(R.id.tv_status)
        val tv_approval = holder.getView<RoundTextView>(R.id.tv_approval)
        // Because && binds tighter than ||, this reads as approval != 0 || (approval == 0 &&
        // status == 7). For example, approval 0 with status 3 hides the badge, while approval 0
        // with status 7 shows it. When the QUOTE_STATUS lookup misses, the view becomes visible
        // without new text or colour being set.
        if (item.approval != 0 || item.approval == 0 && item.status == 7) {
            tv_status.visibility = View.VISIBLE
            val statusEntity: StatusEntity? = XConstant.QUOTE_STATUS[item.status]
            if (statusEntity != null) {
                val color = ContextCompat.getColor(context, statusEntity.bgcolor)
                tv_status.text = statusEntity.text
                tv_status.setTextColor(color)
                tv_status.borderColor = color
            }
        } else {
            tv_status.visibility = View.GONE
        }
        // Statuses 5, 6 and 7 hide the approval badge whatever the approval value is. Every other
        // status shows it and colours both its text and border from APPROVAL_STATUS_TITLE_COLORS.
        if (item.status == 5 || item.status == 6 || item.status == 7) {
            tv_approval.visibility = View.GONE
        } else {
            tv_approval.visibility = View.VISIBLE
            val approvalStatus: StatusEntity? = XConstant.APPROVAL_STATUS_TITLE_COLORS[item.approval]
            if (approvalStatus != null) {
                val color = ContextCompat.getColor(context, approvalStatus.bgcolor)
                tv_approval.text = approvalStatus.text
                tv_approval.setTextColor(color)
                tv_approval.borderColor = color
            }
        }

    }

}
