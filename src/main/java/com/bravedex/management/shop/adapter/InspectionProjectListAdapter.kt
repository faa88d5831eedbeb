/*
 * Binds inspection project rows. Each row shows a cover image loaded through ImageloadUtils with
 * corner value 6 and icon_default_project as the fallback drawable, plus the name, report count,
 * task count and last report time. The adapter starts with its own empty list, so rows arrive
 * later through the library's data methods.
 */
package com.bravedex.management.shop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.InspectionProjectEntity
import com.norbemex.baselibrary.utils.DateUtil

class InspectionProjectListAdapter :
        BaseQuickAdapter<InspectionProjectEntity, BaseViewHolder>(R.layout.item_inspection_project_layout,
                ArrayList<InspectionProjectEntity>()) {

    override fun convert(helper: BaseViewHolder, item: InspectionProjectEntity) {
        val iv_pro_icon = helper.getView<ImageView>(R.id.iv_pro_icon)
        ImageloadUtils.loadImageCircleCropTransRadius(context, iv_pro_icon, item.coverurl, 6,
                R.drawable.icon_default_project, R.drawable.icon_default_project)
        // Each count is wrapped in its label and unit; for example, reports of 3 becomes
        // "巡店次数：3次".
        helper
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_shop_visits, "巡店次数：" + item.reports + "次")
                .setText(R.id.tv_task_number, "整改次数：" + item.tasks + "个")
                .setText(R.id.tv_last_report_time, "最后报告时间：" + DateUtil.formatToYMD_HM(item.lastDate))
    }
}
