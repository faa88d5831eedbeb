/*
 * Lists department members as always-selectable rows. Each bind sets the name, the checkbox state
 * from isSelected, the avatar and a status badge from EMPLOYEE_STATUS. Tapping the row or the
 * checkbox calls onCheck, which flips isSelected, rebinds every row and passes the full data list
 * to the listener.
 */
package com.bravedex.management.shop.adapter

import android.app.Activity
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
import com.bravedex.management.shop.listener.OnDataChange2Listener

class DepartmentMembersAdapter(data: MutableList<UserEntity>?, private val mActivity: Activity) :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(
        R.layout.child_department_member_layout, data
    ) {

    private var mOnDataChangeListener: OnDataChange2Listener? = null

    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        // setText returns the same holder, so tvName is the holder itself, not a TextView.
        val tvName = helper.setText(R.id.tv_name, item.name)
        val checkBox = tvName.getView<CheckBox>(R.id.check_box)
        val isSelected = item.isSelected
        // The checkbox is set from the model on every bind, so recycled rows never keep another
        // member's check.
        checkBox.isChecked = isSelected
        val img = helper.getView<ImageView>(R.id.icon)
        img.visibility = View.VISIBLE
        // The avatar loads through the passed Activity, while the badge color below resolves
        // through the adapter's context.
        ImageloadUtils.loadImageCircleCropTrans(mActivity, img, item.headurl, 1)
        val roundTextView = helper.getView<RoundTextView>(R.id.work_status)
        val status = XConstant.EMPLOYEE_STATUS[item.status]
        // A status with no entry hides the badge.
        if (status != null) {
            roundTextView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    status.bgcolor
                )
            )
            roundTextView.text = status.text
            roundTextView.visibility = View.VISIBLE
        } else {
            roundTextView.visibility = View.GONE
        }
        // Unlike a toggleable select mode, both listeners are attached on every bind, so selection
        // is always active.
        helper.getView<View>(R.id.itemView).setOnClickListener { onCheck(item) }
        helper.getView<View>(R.id.check_box).setOnClickListener { onCheck(item) }
    }

    /**
     * The listener receives all members; selected ones have to be found by isSelected.
     */
    private fun onCheck(item: UserEntity) {
        item.isSelected = !item.isSelected
        notifyDataSetChanged()
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener!!.onDataChange(data)
        }
    }

    fun setOnDataChangeListener(onDataChangeListener: OnDataChange2Listener) {
        mOnDataChangeListener = onDataChangeListener
    }
}
