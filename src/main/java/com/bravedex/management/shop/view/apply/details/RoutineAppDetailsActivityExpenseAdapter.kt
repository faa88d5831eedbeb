/*
 * Binds one numbered expense line per row of the expense details list.
 */
package com.bravedex.management.shop.view.apply.details

import android.widget.TextView

import androidx.media.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.widget.DetailsItemView
import com.norbemex.baselibrary.utils.DateUtil

/**
 * Rows are ExpenseApplyEntity objects, the same type as the parent form, reused here for single
 * expense lines.
 */
class RoutineAppDetailsActivityExpenseAdapter(layoutResId: Int) : BaseQuickAdapter<ExpenseApplyEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ExpenseApplyEntity) {
        // layoutPosition is zero-based, so the first row is titled "报销明细(1)".
        helper.getView<TextView>(R.id.title).text = "报销明细(${helper.layoutPosition + 1})"
        helper.getView<DetailsItemView>(com.bravedex.management.shop.R.id.subject).setContentText(item.subject.toString())
        helper.getView<DetailsItemView>(com.bravedex.management.shop.R.id.detail).setContentText(item.detail)
        // Each row's date and amount use the same DateUtil and StringConvert formatting as the
        // detail screen.
        helper.getView<DetailsItemView>(com.bravedex.management.shop.R.id.time).setContentText(DateUtil.formatToYMD_HM(item.occdate))
        helper.getView<DetailsItemView>(com.bravedex.management.shop.R.id.amount).setContentText(StringConvert.getNotScience(item.amount))
    }
}
