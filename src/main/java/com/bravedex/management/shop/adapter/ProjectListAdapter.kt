/*
 * Shows shop project rows, with all of the binding handed to ProjectDataUtils.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.utils.ProjectDataUtils

class ProjectListAdapter(data: MutableList<ShopProjectEntity>?) : BaseQuickAdapter<ShopProjectEntity, BaseViewHolder>(R.layout.item_project_state, data) {

    override fun convert(holder: BaseViewHolder, item: ShopProjectEntity) {
        // The adapter's context, the holder and the item are passed through unchanged, so every
        // view update for the row happens inside setData.
        ProjectDataUtils.setData(context, holder, item)
    }
}
