/*
 * Binds each UserEntity to one row. It loads headurl as a circular avatar and writes one text
 * line.
 */
package com.bravedex.management.shop.view.external

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R

class VendorMembersAdapter(layoutResId: Int) : BaseQuickAdapter<UserEntity, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        ImageloadUtils.loadImageCircleCropTrans(context, holder.getView(R.id.img_contact_logo),
                item.headurl, 1)
        // For example, name "A", title "B" and mobile "1" produce "A  B/1", with two spaces after
        // the name.
        holder.setText(R.id.tv_contact_name, "${item.name}  ${item.title}/${item.mobile}")
        // The row layout is shared with a selection list, so the check box is hidden here.
        holder.getView<View>(R.id.check_box).visibility = View.GONE
    }
}
