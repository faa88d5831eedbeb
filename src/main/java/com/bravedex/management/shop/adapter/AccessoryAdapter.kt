package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.utils.DocUtils
import com.bravedex.management.shop.utils.ViewFileHelper

/**
 * Attachment rows: an icon by postfix and the file name. Tapping a row opens the file.
 */
class AccessoryAdapter : BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_accessory_layout) {

    init {
        setOnItemClickListener { _, _, position -> ViewFileHelper.openFile(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: FileEntity) {
        holder.setText(R.id.fileName, item.name)
                .setImageResource(R.id.fileIcon, DocUtils.getIcon(item.postfix))
    }
}
