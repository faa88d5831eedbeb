/*
 * Binds ConstantEntity2 rows to their val text. It registers tv_next_level as a child-click view,
 * so tapping it fires the fragment's child listener instead of the row's item click.
 */
package com.bravedex.management.shop.view.select

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ConstantEntity2

class SelectWorkFlowCatalogAdapter(layoutResId: Int, data: MutableList<ConstantEntity2>?) : BaseQuickAdapter<ConstantEntity2, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.tv_next_level)
    }

    override fun convert(helper: BaseViewHolder, item: ConstantEntity2) {
        helper.setText(R.id.tv_department_name, item.`val`)
        // layoutPosition counts from 0, so with 3 items only position 2 hides its divider.
        if (helper.layoutPosition == data.size - 1) {
            helper.setVisible(R.id.dividingLine, false)
        } else {
            helper.setVisible(R.id.dividingLine, true)
        }
    }
}
