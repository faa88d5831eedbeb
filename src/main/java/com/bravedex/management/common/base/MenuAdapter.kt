/*
 * Binds each FunctionItem to one popup row. The title goes into tv_name, and when res is nonzero
 * that drawable is placed at the left of the text.
 */
package com.bravedex.management.common.base

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.R
import com.bravedex.management.common.bean.FunctionItem

/**
 * 描    述：功能弹窗的Adapter
 */
class MenuAdapter(layoutResId: Int) : BaseQuickAdapter<FunctionItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: FunctionItem) {
        val title = helper.getView<TextView>(R.id.tv_name)
        title.text = item.title
        // A res of 0 means the item has no icon.
        if (item.res != 0) {
            val dr = ContextCompat.getDrawable(context, item.res)
            if (dr != null) {
                title.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null)
            }
        } else {
            // Rows are recycled, so the icon is cleared here explicitly; otherwise a row could
            // keep the previous item's icon.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
