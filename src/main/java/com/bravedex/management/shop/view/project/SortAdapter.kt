/*
 * Binds each FunctionItem to one grid cell, drawing its icon into img and its title into tv_sort,
 * for ProjectDetailActivity's feature grid.
 */
package com.bravedex.management.shop.view.project

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.shop.R

/**
 * 功能导航
 */
class SortAdapter(layoutResId: Int, data: MutableList<FunctionItem>) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: FunctionItem) {
        holder.setImageResource(R.id.img, item.res)
        holder.setText(R.id.tv_sort, item.title)
    }
}
