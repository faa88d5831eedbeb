package com.bravedex.management.shop.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.ItemDecoration —— 间距: horizontalSpace / verticalSpace between items, left / top / right / bottom
 * around the whole list (all in px). A GridLayoutManager's columns are honoured; any other manager is one column.
 */
class CommonItemDecoration2(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val count = parent.adapter?.itemCount ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val lastRowStart = (count - 1) / spanCount * spanCount
        outRect.set(
            if (column == 0) left else horizontalSpace / 2,
            if (position < spanCount) top else 0,
            if (column == spanCount - 1) right else horizontalSpace / 2,
            if (position >= lastRowStart) bottom else verticalSpace
        )
    }
}
