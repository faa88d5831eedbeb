/*
 * Draws an application's approval steps as a vertical timeline. Each row has connector lines, a
 * step title built with SpanUtils, a status label and icon, the review time and an optional
 * comment. Every visibility is reset or set on each bind, so recycled rows carry nothing over from
 * earlier items.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.isEmpty
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 我的申请下的流程
 */
class ReviewProcess2Adapter(data: MutableList<ApplyProcessStepEntity>?):
    BaseQuickAdapter<ApplyProcessStepEntity,BaseViewHolder>(R.layout.review_process_step_item,data) {

    /**
     * Both connector lines are first made visible, then the steps below hide whichever lines do
     * not apply to this position.
     */
    override fun convert(helper: BaseViewHolder, item: ApplyProcessStepEntity) {
        helper.getView<View>(R.id.lin_bottom).visibility = View.VISIBLE
        helper.getView<View>(R.id.line_top).visibility = View.VISIBLE
        //只有一个时
        if(data.size == 1){
            // A single step has no neighbours, so both connector lines are hidden.
            helper.getView<View>(R.id.lin_bottom).visibility = View.INVISIBLE
            helper.getView<View>(R.id.line_top).visibility = View.INVISIBLE
        }

        // Example with 3 steps: position 0 hides the top line, position 2 hides the bottom line,
        // and position 1 keeps both.
        if(helper.layoutPosition == 0){
            helper.getView<View>(R.id.line_top).visibility = View.INVISIBLE
        }else if(helper.layoutPosition == data.size-1){
            helper.getView<View>(R.id.lin_bottom).visibility = View.INVISIBLE
        }else{
            helper.getView<View>(R.id.lin_bottom).visibility = View.VISIBLE
        }
        // With acceptor 0, only the role name is shown. Otherwise the acceptor's name comes first,
        // followed by the role name in 12sp grey when present. The step name, when not empty, is
        // added in parentheses at the end.
        val spanUtils = SpanUtils.with(helper.getView(R.id.tv_branch))
        if(item.acceptor == 0){
            spanUtils.append(item.acceptRoleName)
        }else{
            spanUtils.append(item.acceptorName)
            val acceptRoleName = item.acceptRoleName
            if(!isEmpty(acceptRoleName)){
                spanUtils.append(" ")
                spanUtils.append(item.acceptRoleName).setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_999999))
            }
        }
        if(!TextUtils.isEmpty(item.name)){
            spanUtils.append("(${item.name})")
        }
        // create() builds the spannable and places it into tv_branch.
        spanUtils.create()

        helper.getView<View>(R.id.tv_status).visibility = View.VISIBLE
        // Status 0 hides the status label. Status 0 and status 1 clear the review time. Any other
        // status shows the review date and comment.
        if(item.status == 1 || item.status == 0){
            if(item.status == 0){
                helper.getView<View>(R.id.tv_status).visibility = View.GONE
            }
            helper.setText(R.id.processingTime, "")
            helper.getView<View>(R.id.comment).visibility = View.GONE
        }else{
            //审批时间
            helper.setText(R.id.processingTime,DateUtil.formatToYMD_HM(item.reviewDate))
            helper.setText(R.id.comment,item.comment)
            helper.getView<View>(R.id.comment).visibility = View.VISIBLE
        }
        // The comment's visibility is then decided by whether the comment text is empty, which
        // overrides the branch above.
        if(TextUtils.isEmpty(item.comment)){
            helper.getView<View>(R.id.comment).visibility = View.GONE
        }else{
            helper.getView<View>(R.id.comment).visibility = View.VISIBLE
        }

        //审批状态赋值
        val approval = XConstant.APPROVAL_STATUS_TITLE_COLORS.get(item.status)
        // The label text and colour come from APPROVAL_STATUS_TITLE_COLORS, keyed by the step
        // status.
        if(approval != null){
            val textView = helper.getView<TextView>(R.id.tv_status)
            textView?.text = approval.text
            textView?.setTextColor(ContextCompat.getColor(context, approval.bgcolor))
        }
        // Status 2 and status 4 share the check icon. Status codes with no branch here leave the
        // icon unchanged.
        when (item.status) {
            1 -> {
                //审批中
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_apply_review)
            }
            2 -> {
                //审批通过
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_check_s)
            }
            4 -> {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_check_s)
            }
            3 -> {
                //审批驳回
                helper.setImageResource(R.id.iv_icon,R.drawable.icon_check_n)
            }
        }
    }
}
