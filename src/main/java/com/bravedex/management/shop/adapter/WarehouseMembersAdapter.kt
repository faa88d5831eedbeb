/*
 * Lists warehouse members with check boxes, in single-choice or multi-choice mode. Selection lives
 * in each UserEntity's isSelected flag. In edit mode, tapping a row changes that flag, redraws the
 * list and reports the full data and the selected subset to the OnUserCheckListener; getCheckData
 * reads the flags back. Leaving edit mode through setEditStatus(false) clears every selection.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.listener.OnUserCheckListener

class WarehouseMembersAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.child_warehouse_member_layout, null) {

    /**
     * When true, a tap selects only the tapped member and clears the rest. When false, taps toggle
     * members independently.
     */
    private var isRadio: Boolean = false
    /**
     * In single-choice mode the check box stays hidden unless this is set. It has no effect in
     * multi-choice mode.
     */
    private var isRadioShowCheck: Boolean = false
    private var isEdit: Boolean = false

    private var listener: OnUserCheckListener? = null

    fun setRadio(isRadio: Boolean) {
        this.isRadio = isRadio
        this.notifyDataSetChanged()
    }

    fun setRadioShowCheck(isRadioShowCheck: Boolean) {
        this.isRadioShowCheck = isRadioShowCheck
        this.notifyDataSetChanged()
    }

    fun setEditStatus(isEdit: Boolean) {
        this.isEdit = isEdit
        this.notifyDataSetChanged()
        if (!isEdit) {
            clearCheckStatus()
        }
    }

    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ImageloadUtils.loadImageCircleCropTrans(context, ivAvatar, item.headurl, 1)
        helper.setText(R.id.tv_name, item.name + "  " + item.title + "/" + item.mobile)
        // The box is not clickable, so taps reach the row's listener, and selection changes only
        // through that listener.
        helper.getView<CheckBox>(R.id.check_box).isClickable = false
        helper.getView<CheckBox>(R.id.check_box).isChecked = item.isSelected
        // The box is visible only when isEdit is true and the mode is either multi-choice or
        // single-choice with isRadioShowCheck set. For example, isRadio true with isRadioShowCheck
        // false hides the box even in edit mode.
        if (!isRadio || isRadioShowCheck) {
            if (isEdit) {
                helper.getView<CheckBox>(R.id.check_box).visibility = View.VISIBLE
            } else {
                helper.getView<CheckBox>(R.id.check_box).visibility = View.GONE
            }
        } else {
            helper.getView<CheckBox>(R.id.check_box).visibility = View.GONE
        }

        if ("1" == item.extprops) {
            helper.getView<View>(R.id.tv_gender).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.tv_gender).visibility = View.GONE
        }

        helper.getView<View>(R.id.itemView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!isEdit) {
                    return
                }
                if (isRadio) {
                    for (i in data.indices) {
                        // Selection is decided by equals, so every entry equal to the tapped
                        // member is selected along with it.
                        data[i].isSelected = data[i] == item
                    }
                } else {
                    item.isSelected = !item.isSelected
                }
                notifyDataSetChanged()
                listener?.onDataChange(data, data.filter { it.isSelected })
            }
        })
    }

    /**
     * 清空选择状态
     */
    private fun clearCheckStatus() {
        val datas = data
        if (datas != null) {
            for (entity in datas) {
                entity.isSelected = false
            }
        }
        this.notifyDataSetChanged()
    }

    fun getCheckData(): List<UserEntity> {
        return data.filter { it.isSelected }
    }

    fun setOnDataChangeListener(listener: OnUserCheckListener) {
        this.listener = listener
    }
}
