/*
 * Binds constant entities into the department-row layout as plain name rows.
 */
package com.bravedex.management.shop.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ConstantEntity

class CustomerGroupAdapter(data: MutableList<ConstantEntity>?) :
    BaseQuickAdapter<ConstantEntity, BaseViewHolder>(
        R.layout.child_department_layout, data
    ) {

    override fun convert(helper: BaseViewHolder, item: ConstantEntity) {
        // Shows only the entity's val text.
        helper.setText(R.id.tv_department_name, item.`val`)
        val icon = helper.getView<View>(R.id.icon)
        // The layout's icon is hidden on every row, so group rows show no image.
        icon.visibility = View.GONE
    }
}
