/*
 * Renders notification rows. The type label comes from XConstant.NOTIFICATION_TYPE, and the icon
 * comes from XConstant.APPROVAL_FORMTYPE_ICON. The recall marker is driven by a mode flag that is
 * fixed when the adapter is built. Every bind works out the type label, the mode-dependent views,
 * the icon, the content and the time in that order. Each visibility branch sets the view both
 * ways, so a recycled holder does not carry over state from another item.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.NotificationEntity
import com.norbemex.baselibrary.utils.DateUtil

class NotificationAdapter : BaseQuickAdapter<NotificationEntity, BaseViewHolder> {



    /**
     * Set only through the two-argument constructor; the one-argument constructor leaves it false.
     */
    private var isUpcoming = false

    constructor(data: MutableList<NotificationEntity>?) : super(R.layout.rv_item_notification, data)
    constructor(data: MutableList<NotificationEntity>?, isUpcoming: Boolean) : super(R.layout.rv_item_notification, data) {
        this.isUpcoming = isUpcoming;
    }

    override fun convert(helper: BaseViewHolder, item: NotificationEntity) {

        // When the lookup misses or the value is empty, the type label is hidden. When a type is
        // found, the same text goes into both the notificationType and notification views.
        val notificationType: String? = XConstant.NOTIFICATION_TYPE.get(item.type)
        val notificationTypeView = helper.getView<TextView>(R.id.notificationType)
        if (!TextUtils.isEmpty(notificationType)) {
            helper.setText(R.id.notificationType, notificationType)
            helper.setText(R.id.notification, notificationType)
            notificationTypeView.visibility = View.VISIBLE
        } else {
            notificationTypeView.visibility = View.GONE
        }

        // In upcoming mode, the recall view is shown only when status equals 1. Any other status,
        // including 0 or a negative value, hides it.
        if (isUpcoming) {
            helper.setImageResource(R.id.notificationIcon, R.drawable.icon_notification_dongtai)
            val recallView = helper.getView<View>(R.id.notificationIsShow)
            if (item.status == 1) {
                recallView.visibility = View.VISIBLE
            } else {
                recallView.visibility = View.GONE
            }
        } else {
            helper.setImageResource(R.id.notificationIcon, R.drawable.icon_notification_daiban)
        }

        // A form type with no icon entry becomes 0 through the elvis operator and falls back to
        // the generic drawable. Both branches set notificationIcon after the mode step above, so
        // the icon on screen always comes from this step.
        val formTypeRes: Int = XConstant.APPROVAL_FORMTYPE_ICON.get(item.formType) ?: 0
        if (formTypeRes == 0) {
            helper.setImageResource(R.id.notificationIcon, R.drawable.icon_apply_tongyong)
        } else {
            helper.setImageResource(R.id.notificationIcon, formTypeRes)
        }

        // Null or empty content is replaced with an empty string. The occurrence time is formatted
        // as a full date and time.
        val content = if (TextUtils.isEmpty(item.content)) "" else item.content
        helper.setText(R.id.content, content)
                .setText(R.id.createTime, DateUtil.formatToYMD_HMS(item.occtime))
    }
}
