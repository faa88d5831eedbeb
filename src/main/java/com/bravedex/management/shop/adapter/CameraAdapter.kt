/*
 * Fills one row per CameraEntity and takes the badge text and fill colour from the
 * XConstant.CAMERA_STATUS map.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CameraEntity

/** Camera row: name, serial, status badge; showTarget adds the shop/project the camera belongs to. */
class CameraAdapter(data: MutableList<CameraEntity>?, private val showTarget: Boolean) :
    BaseQuickAdapter<CameraEntity, BaseViewHolder>(R.layout.item_camera_layout, data) {

    override fun convert(holder: BaseViewHolder, item: CameraEntity) {
        // The target line is always filled but is hidden unless showTarget, which is fixed for the
        // adapter's life.
        holder.setText(R.id.tv_camera_name, item.name)
            .setText(R.id.tv_camera_seq, item.uuid)
            .setText(R.id.tv_camera_target, item.targetName)
            .setGone(R.id.tv_camera_target, !showTarget)
        val tvStatus = holder.getView<RoundTextView>(R.id.tv_camera_status)
        // An unknown status hides the badge. Both branches set the visibility because rows are
        // reused and may still show the previous camera's badge. The fill goes through
        // RoundTextView.setBackgroundColor, which keeps the rounded shape.
        val status = XConstant.CAMERA_STATUS[item.status]
        if (status != null) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = status.text
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, status.bgcolor))
        } else {
            tvStatus.visibility = View.GONE
        }
    }
}
