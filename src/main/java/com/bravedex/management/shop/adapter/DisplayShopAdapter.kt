/*
 * Binds shop entities to display rows showing a rounded cover image, the name with its optional
 * brand, visit and task counts, and the last report time.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DisplayShopEntity
import com.norbemex.baselibrary.utils.DateUtil

class DisplayShopAdapter :
    BaseQuickAdapter<DisplayShopEntity, BaseViewHolder>(R.layout.item_display_shop_layout, null) {

    override fun convert(helper: BaseViewHolder, item: DisplayShopEntity) {
        val roundImageView = helper.getView<ImageView>(R.id.riv_dis_shop)
        // Rounds the cover by 6 and passes icon_default_project for both fallback drawables.
        ImageloadUtils.loadImageCircleCropTransRadius(
            context, roundImageView, item.coverurl, 6,
            R.drawable.icon_default_project,
            R.drawable.icon_default_project
        )
        // When a brand is present it is appended in parentheses, so name A with brand B reads
        // A(B); otherwise only the name shows.
        val stringBuffer = StringBuffer(item.name)
        if (!TextUtils.isEmpty(item.brandName)) {
            stringBuffer.append("(")
            stringBuffer.append(item.brandName)
            stringBuffer.append(")")
        }
        // The counts are joined with fixed labels, and the last report date is formatted as
        // year-month-day plus hour-minute.
        helper.setText(R.id.tv_name, stringBuffer.toString())
            .setText(R.id.tv_shop_visits, "巡店次数：" + item.reports + "次")
            .setText(R.id.tv_task_number, "整改次数：" + item.tasks + "个")
            .setText(
                R.id.tv_last_report_time,
                "最后报告时间：" + DateUtil.formatToYMD_HM(item.lastDate)
            )
    }
}
