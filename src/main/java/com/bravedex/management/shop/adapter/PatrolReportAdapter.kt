/*
 * Binds patrol inspection reports showing the shop with the report name in parentheses, the
 * acceptance date and the acceptor. An acceptance icon is chosen from the status and from
 * reformTask. The rectification marker is reset on every bind, and the method label is coloured
 * from XConstant.INSPECTION_METHOD.
 */
package com.bravedex.management.shop.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.norbemex.baselibrary.utils.DateUtil

class PatrolReportAdapter(data: MutableList<PatrolReportEntity>) : BaseQuickAdapter<PatrolReportEntity, BaseViewHolder>(R.layout.item_patrol_report_layout, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: PatrolReportEntity) {
        helper.setText(R.id.tv_name, item.shopName + "(${item.name})")
                .setText(R.id.inspectionTime, DateUtil.formatToYMD(item.acceptDate))
                .setText(R.id.patrol, item.acceptorName)
        val imageUnqualfied = helper.getView<ImageView>(R.id.img_acceptance)
        // The marker is hidden first and shown again below only when reformTask > 0, so a recycled
        // row never keeps it by mistake.
        helper.setVisible(R.id.img_rectification, false)
        // Status 1 and status 2 each set their own drawable. For status 2, a positive reformTask
        // replaces that image with icon_yanshou_zhuanweirenwu; for example, status 2 with
        // reformTask 3 gets that icon and a visible marker. Any other status leaves the image as
        // it was.
        if (item.status == 1) {
            imageUnqualfied.setImageResource(R.drawable.icon_yanshou_hege)
        } else if (item.status == 2) {
            imageUnqualfied.setImageResource(R.drawable.icon_yanshou_buhege)
            if (item.reformTask > 0) {
                imageUnqualfied.setImageResource(R.drawable.icon_yanshou_zhuanweirenwu)
            }
        }
        if (item.reformTask > 0) {
            helper.setVisible(R.id.img_rectification, true)
        }
        val patrolMethod = helper.getView<TextView>(R.id.tv_method)
        // When the method lookup misses, both the text and the colour of tv_method are left
        // unchanged.
        val inspectionMethodStatus = XConstant.INSPECTION_METHOD[item.method]
        if (inspectionMethodStatus != null) {
            patrolMethod.text = inspectionMethodStatus.text
            patrolMethod.setTextColor(ContextCompat.getColor(context, inspectionMethodStatus.bgcolor))
        }
    }
}
