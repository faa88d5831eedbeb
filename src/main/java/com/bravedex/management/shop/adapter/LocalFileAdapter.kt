/*
 * Lists File objects from the given list and shows only each file's name, the last part of its
 * path, in local_file_item_layout.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import java.io.File

class LocalFileAdapter(data:MutableList<File>):BaseQuickAdapter<File,BaseViewHolder>(R.layout.local_file_item_layout,data) {
    override fun convert(holder: BaseViewHolder, item: File) {
        holder.setText(R.id.filename,item.name)
    }
}
