/*
 * Lists contacts, each with a round avatar, a name, a mobile number and a check box, and a tap on
 * a row toggles its isCheck flag. With single set, a tap clears every other row first. Either way
 * the whole list is redrawn and passed to the registered OnSimpleDataChangeListener, so the
 * listener sees the full current selection.
 */
package com.bravedex.management.shop.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.listener.OnSimpleDataChangeListener

class AddContactsOneAdapter(data: ArrayList<SimpleEntity>, private val single: Boolean) :
    BaseQuickAdapter<SimpleEntity, BaseViewHolder>(R.layout.item_add_contacts_layout, data) {

    private var mOnDataChangeListener: OnSimpleDataChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: SimpleEntity) {
        ImageloadUtils.loadImageCircleCropTrans(context, holder.getView<ImageView>(R.id.iv_head), item.headurl, 1)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_mobile, item.mobile)
        holder.getView<CheckBox>(R.id.check_box).isChecked = item.isCheck
        holder.itemView.setOnClickListener { onCheck(item) }
    }

    private fun onCheck(item: SimpleEntity) {
        // In single mode the others are unchecked first, so at most one row stays checked.
        val checked = !item.isCheck
        if (single) {
            for (e in data) {
                e.isCheck = false
            }
        }
        item.isCheck = checked
        notifyDataSetChanged()
        mOnDataChangeListener?.onDataChange(data)
    }

    fun setOnDataChangeListener(onDataChangeListener: OnSimpleDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener
    }
}
