/*
 * Lists FileEntity items by name, with an icon that DocUtils.getIcon picks from the postfix. The
 * delete button is shown only when notEditable is false. Taps on delete reach the adapter's
 * child-click listener because delete is registered as a child-click view.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.utils.DocUtils

class FileAdapter(data:MutableList<FileEntity>):BaseQuickAdapter<FileEntity,BaseViewHolder>(R.layout.files_flowlayout_item,data) {

    init {
        addChildClickViewIds(R.id.delete)
    }

    override fun convert(holder: BaseViewHolder, item: FileEntity) {
        holder.setText(R.id.fileName,item.name)
                .setVisible(R.id.delete,!item.notEditable)
                .setImageResource(R.id.fileIcon, DocUtils.getIcon(item.postfix))
    }
}
