/*
 * Binds one quote row: unit price per square metre, draw date, total amount, name, sequence
 * number, type label, and two outlined status buttons. The colours come from lookup tables in
 * XConstant. Which of the two buttons is shown depends on the approval and status codes together.
 */
package com.bravedex.management.shop.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
import com.norbemex.baselibrary.utils.DateUtil

class ProjectQuoteAdapter:BaseQuickAdapter<QuoteEntity,BaseViewHolder>(R.layout.item_project_quote_layout) {
    override fun convert(holder: BaseViewHolder, item: QuoteEntity) {
        // The unit price is CountUtils.ratio(camount, area), printed without scientific notation
        // and followed by "元/m²". The amount is printed as a number followed by "元".
        holder.setText(R.id.tv_price, StringConvert.getNotScience(CountUtils.ratio(item.camount, item.area)) + "元/m²")
            .setText(R.id.tv_draw_date, DateUtil.formatToYMD(item.drawdate))
            .setText(R.id.tv_amount, item.camount.toString() + "元")
            .setText(R.id.name, item.name)
            .setText(R.id.tv_quote_seq, item.seq)
        val mQuoteType = XConstant.QUOTE_TYPE.get(item.type)
        // A type code that is missing from QUOTE_TYPE shows an empty label.
        holder.setText(R.id.tv_quote_type, mQuoteType ?: "")
        val statusBtn = holder.getView<RoundTextView>(R.id.btn_quote_status)
        val approvalBtn = holder.getView<RoundTextView>(R.id.btn_approval_status)

        //报价状态
        if((item.approval != 0) || (item.approval == 0 &&item.status == 7)){
            // The quote status button is shown when approval is non-zero, or when approval is 0
            // and status is 7. For example, approval 0 with status 3 hides it. Its text, text
            // colour and border colour all come from the same QUOTE_STATUS entry.
            statusBtn.visibility = View.VISIBLE
            val statusEntity = XConstant.QUOTE_STATUS.get(item.status)
            if(statusEntity != null){
                val color = ContextCompat.getColor(context, statusEntity.bgcolor)
                statusBtn.setText(statusEntity.text)
                statusBtn.setTextColor(color)
                statusBtn.setBorderColor(color)
            }
        }else{
            statusBtn.visibility = View.GONE
        }

        //审批状态 item.approval
        if(item.status == 5 || item.status == 6 || item.status == 7){
            // Statuses 5, 6 and 7 hide the approval button. For any other status, its text and
            // colours are looked up by the approval code.
            approvalBtn.visibility = View.GONE
        }else{
            approvalBtn.visibility = View.VISIBLE
            val approvalStatus = XConstant.APPROVAL_STATUS_TITLE_COLORS.get(item.approval)
            if(approvalStatus != null){
                val color = ContextCompat.getColor(context, approvalStatus.bgcolor)
                approvalBtn.setText(approvalStatus.text)
                approvalBtn.setTextColor(color)
                approvalBtn.setBorderColor(color)
            }
        }
    }
}
