/*
 * Binds notification rows as a vertical timeline. The connector lines above and below each row are
 * shown or hidden by position, and the item's occurrence time is split into an HH:mm time and a
 * yyyy-MM-dd date.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.NotificationEntity

import android.view.View
import java.text.SimpleDateFormat

class TaskNotification_RvAdapter : BaseQuickAdapter<NotificationEntity, BaseViewHolder> {
    private var isUpcoming: Boolean = false

    constructor(data: MutableList<NotificationEntity>, isUpcoming: Boolean) : super(R.layout.task_notification_item_layout, data)

    constructor(data: MutableList<NotificationEntity>) : super(R.layout.task_notification_item_layout, data) {}

    override fun convert(helper: BaseViewHolder, item: NotificationEntity) {
        // With a single item both connector lines are hidden. The position 0 branch below also
        // keeps the bottom line hidden in that case.
        if (data.size == 1) {
            helper.getView<View>(R.id.lin_top).visibility = View.INVISIBLE
            helper.getView<View>(R.id.lin_bottom).visibility = View.INVISIBLE
        }
        // With three items, row 0 hides its top line and shows its bottom line, row 1 shows both,
        // and row 2 shows its top line and hides its bottom line, so lines join only between rows.
        // INVISIBLE rather than GONE keeps each line's space, so the row layout does not shift.
        if (helper.layoutPosition == 0) {
            helper.getView<View>(R.id.lin_top).visibility = View.INVISIBLE
            helper.getView<View>(R.id.lin_bottom).visibility = if (data.size == 1) View.INVISIBLE else View.VISIBLE
        } else {
            helper.getView<View>(R.id.lin_top).visibility = View.VISIBLE
            if (helper.layoutPosition == data.size - 1) {
                helper.getView<View>(R.id.lin_bottom).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.lin_bottom).visibility = View.VISIBLE
            }
        }

        // Null or empty content is bound as an empty string. occtime is read as milliseconds and
        // formatted in the device's default time zone.
        helper.setText(R.id.content, if (TextUtils.isEmpty(item.content)) "" else item.content)
                .setText(R.id.createTime, TimeUtils.millis2String(item.occtime, SimpleDateFormat("HH:mm")))
                .setText(R.id.createTime2, TimeUtils.millis2String(item.occtime, SimpleDateFormat("yyyy-MM-dd")))
    }
}
