/*
 * Shows a grid of file images loaded with center crop, with a default drawable as the placeholder.
 * Each cell's delete view is registered as a child-click view, so its taps reach the adapter's
 * child-click listener.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FileEntity

class PictureAdapter(data: MutableList<FileEntity>?) : BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.grid_item_layout, data) {

    init {
        addChildClickViewIds(R.id.delete)
    }

    override fun convert(helper: BaseViewHolder, item: FileEntity) {
        val filePath = item.fileUrl
        ImageloadUtils.loadCenterCrop(context, helper.getView<ImageView>(R.id.img), filePath, 0, R.drawable.ic_default)
        // The delete view is shown only for editable items that come before the last position.
        // With 4 items, positions 0 to 2 can show it, and position 3 never does.
        if (helper.layoutPosition < data.size - 1 && !item.notEditable) {
            helper.getView<View>(R.id.delete).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.delete).visibility = View.GONE
        }
    }
}
