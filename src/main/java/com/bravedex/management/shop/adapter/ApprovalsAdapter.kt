/*
 * Binds approval records to rows, with fixed labels for the applicant and the application time,
 * and dates formatted by DateUtil.formatToYMD.
 */
package com.bravedex.management.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApprovalEntity
import com.norbemex.baselibrary.utils.DateUtil

/**
 * One approval record per row: form name, applicant, application date, review date and the form
 * type's icon.
 */
class ApprovalsAdapter(data: MutableList<ApprovalEntity>) :
    BaseQuickAdapter<ApprovalEntity, BaseViewHolder>(R.layout.item_approve_msg2_layout, data) {
    override fun convert(helper: BaseViewHolder, item: ApprovalEntity) {
        // A reviewDate of 0 or below counts as not reviewed and leaves the date blank.
        helper.setText(R.id.apply_title, item.name)
            .setText(R.id.applicantTitle, "申请人：")
            .setText(R.id.applicant, item.applierName)
            .setText(R.id.applyTime_Title, "申请时间：")
            .setText(R.id.applyTime, DateUtil.formatToYMD(item.applyDate))
            .setText(R.id.date, if (item.reviewDate > 0) DateUtil.formatToYMD(item.reviewDate) else "")
        val iv = helper.getView<ImageView>(R.id.statusIcon)
        // A formType missing from the icon map gives null, which becomes 0, so the generic icon is
        // used. Setting an image in both branches also replaces the one a reused row still shows.
        val res = XConstant.APPROVAL_FORMTYPE_ICON[item.formType] ?: 0
        if (res > 0) {
            iv.setImageResource(res)
        } else {
            iv.setImageResource(R.drawable.icon_apply_tongyong)
        }
    }
}
