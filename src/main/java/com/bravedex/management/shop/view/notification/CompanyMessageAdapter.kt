/*
 * Binds each company announcement to the notification row layout it shares with other lists. Each
 * row gets the announcement icon and the title in the type label, the message is clipped to three
 * lines with a trailing ellipsis, and the row's separate notification view is hidden.
 */
package com.bravedex.management.shop.view.notification

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompanyMessageEntity

class CompanyMessageAdapter(layoutResId: Int) :  BaseQuickAdapter<CompanyMessageEntity, BaseViewHolder>(layoutResId,null){
    override fun convert(helper: BaseViewHolder, item: CompanyMessageEntity) {
        val mText01 = helper.getView<TextView>(R.id.notificationType)
        val mText02 = helper.getView<TextView>(R.id.content)
        helper.setImageResource(R.id.notificationIcon, R.drawable.icon_notification_gongsigonggao)
        mText02.maxLines = 3
        mText02.ellipsize = TextUtils.TruncateAt.END
        helper.setText(R.id.notificationType, item.title)
        helper.getView<View>(R.id.notification).visibility = View.GONE
        mText01.visibility = View.VISIBLE
        // A null or empty message is written as an empty string, so the row never shows leftover
        // text.
        helper.setText(R.id.content, if (TextUtils.isEmpty(item.message)) "" else item.message)
    }

}
