/*
 * Binds each work report to a list row: reporter name, formatted report time, name and summary as
 * text, the head URL as a circle-cropped avatar, and the report's files as a nine-grid of images.
 * The files are turned into ImageInfo entries and handed to a NineGridViewClickAdapter, which the
 * grid uses to display them.
 */
package com.bravedex.management.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.ninegrid.ImageInfo
import com.bravedex.management.common.ninegrid.NineGridView
import com.bravedex.management.common.ninegrid.preview.NineGridViewClickAdapter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WorkReportEntity
import com.norbemex.baselibrary.utils.DateUtil

class WorkReportAdapter(data: MutableList<WorkReportEntity>) :
    BaseQuickAdapter<WorkReportEntity, BaseViewHolder>(R.layout.item_work_report_layout, data) {


    override fun convert(helper: BaseViewHolder, item: WorkReportEntity) {
        helper.setText(R.id.tvReportedBy, item.reporterName)
            .setText(R.id.tvTime, DateUtil.formatToYMD_HM(item.rptdate))
            .setText(R.id.tv_name, item.name).setText(R.id.tvText, item.summary)
        val iv_head_url = helper.getView<ImageView>(R.id.ivIcon)
        ImageloadUtils.loadImageCircleCropTrans(context, iv_head_url, item.headurl, 1)

        val nineGridView = helper.getView<NineGridView>(R.id.ninegrid)
        // With null files or an empty list the grid gets an adapter with no images.
        if (item.files != null) {
            // Each file's url becomes both the thumbnail and the large-image URL, so preview and
            // full view load the same address; the entries keep the files' order.
            val imageInfo: MutableList<ImageInfo> = ArrayList()
            val size = item.files!!.size
            var i = 0
            while (i < size) {
                val info = ImageInfo()
                info.thumbnailUrl = item.files!![i].url
                info.bigImageUrl = item.files!![i].url
                imageInfo.add(info)
                i++
            }
            // A new adapter is set on every bind, in both branches, so a recycled grid does not
            // keep images from the item it showed before.
            nineGridView.adapter = NineGridViewClickAdapter(context, imageInfo)
        } else {
            nineGridView.adapter = NineGridViewClickAdapter(context, ArrayList<ImageInfo>())
        }

    }
}
