/*
 * Lists quote files, showing only each file's name.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FileEntity

class QuoteFileAdapter: BaseQuickAdapter<FileEntity,BaseViewHolder>(R.layout.item_quote_file_layout) {
    override fun convert(holder: BaseViewHolder, item: FileEntity) {
        // Only the name is bound, so the row shows nothing else about the file.
        holder.setText(R.id.name, item.name)
    }
}
