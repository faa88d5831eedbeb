/*
 * Binds each UserEntity in the member list to one row, loading its head image cropped to a circle
 * and showing its name and contact line.
 */
package com.bravedex.management.shop.view.channel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R

class SaleAgentMembersActivityMemberAdapter(layoutId: Int) :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        ImageloadUtils.loadImageCircleCropTrans(
            context,
            helper.getView(R.id.img_headurl),
            item.headurl,
            1
        )
        helper.setText(R.id.tv_name,item.name)
        // Mobile and title are joined by a slash; for example, mobile 123 and title Sales give
        // 123/Sales, and a null part prints as null.
        helper.setText(R.id.tv_contact,"${item.mobile}/${item.title}")
    }

}
