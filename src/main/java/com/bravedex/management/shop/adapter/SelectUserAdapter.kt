/*
 * Binds user rows with a round avatar, a "name  title/mobile" line, a check box and a status badge
 * from XConstant.EMPLOYEE_STATUS.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R

/**
 * Users of one department to pick from. With isRadio the check box is hidden (a tap picks);
 * otherwise the box toggles isSelected.
 */
class SelectUserAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.child_department_member_layout) {

    /**
     * This is read only in convert, so changing it affects rows already shown only after they are
     * redrawn.
     */
    var isRadio: Boolean = true

    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        ImageloadUtils.loadImageCircleCropTrans(
            context,
            helper.getView<ImageView>(R.id.member_detail_rl_headImage),
            item.headurl,
            1
        )
        helper.setText(R.id.member_detail_iv_name, "${item.name}  ${item.title}/${item.mobile}")
        val checkBox = helper.getView<CheckBox>(R.id.check_box)
        checkBox.visibility = if (isRadio) View.GONE else View.VISIBLE
        // isSelected may be null, and null shows as unchecked.
        checkBox.isChecked = item.isSelected == true
        // The listener is replaced on each bind so it writes into the item now bound, not the one
        // the reused row showed before; setting isChecked above does not fire it.
        checkBox.setOnClickListener { item.isSelected = checkBox.isChecked }
        val status = XConstant.EMPLOYEE_STATUS[item.status]
        val tvStatus = helper.getView<RoundTextView>(R.id.member_detail_rl_status)
        // An unknown status hides the badge, and both branches set the visibility because rows are
        // reused.
        if (status != null) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, status.bgcolor))
            tvStatus.text = status.text
            tvStatus.visibility = View.VISIBLE
        } else {
            tvStatus.visibility = View.GONE
        }
    }
}
