/*
 * Binds member rows in child_department_member_layout. Each row shows a head image, a single info
 * line, a status badge looked up in XConstant.EMPLOYEE_STATUS, and the tv_head marker. The
 * layout's checkbox is always hidden in this list.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R

class InternalUserAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.child_department_member_layout) {
    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        val headIv = helper.getView<ImageView>(R.id.iv_member_head_portrait)
        ImageloadUtils.loadImageCircleCropTrans(context, headIv, item.headurl, 1)
        // Builds one line as name, two spaces, title, a slash, then mobile.
        helper.setText(R.id.tv_member_info, item.name + "  " + item.title + "/" + item.mobile)
        helper.getView<View>(R.id.check_box).visibility = View.GONE
        val tvMemberStatus = helper.getView<RoundTextView>(R.id.tv_member_status)
        // The status value is the lookup key. An entry supplies the badge's colour resource and
        // text, and a missing entry hides the badge, so unknown statuses show nothing.
        val statusEntity: StatusEntity? = XConstant.EMPLOYEE_STATUS.get(item.status)
        if (statusEntity != null) {
            tvMemberStatus.setBackgroundColor(ContextCompat.getColor(context,statusEntity.bgcolor))
            tvMemberStatus.setText(statusEntity.text)
            tvMemberStatus.visibility = View.VISIBLE
        } else {
            tvMemberStatus.visibility = View.GONE
        }
        // This is a string comparison with "1"; any other value, including null, hides tv_head.
        if (item.extprops == "1") {
            helper.getView<View>(R.id.tv_head).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.tv_head).visibility = View.GONE
        }
    }
}
