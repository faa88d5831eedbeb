/*
 * Adds blank space above or below RecyclerView items by setting their item offsets; nothing is
 * drawn in the gap. The secondary constructor picks the gap in pixels and a mode from the
 * companion constants. The no-argument form uses 2 and CENTER. Each getItemOffsets call reads the
 * adapter's current item count and the view's adapter position, so the gaps follow changes to the
 * data.
 */
package com.bravedex.management.shop.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView.ItemDecoration—— 为item增加分割线
 */
class CommonItemDecoration() : RecyclerView.ItemDecoration() {
    private var mDividerHeight: Int = 2
    private var mType: Int = 1

    constructor(mDividerHeight: Int, type: Int) : this() {
        this.mDividerHeight = mDividerHeight
        mType = type
    }

    companion object {
        const val CENTER = 1 //除最后一个Item外，分割线在底部
        const val TOP = 2 //除最后一个Item外，分割线在顶部
        const val BOTTOM = 3 // 在底部
        const val ALL = 4 //第一个在上下，其他在底部
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no adapter attached, the zero offsets left by super stand; an mType matching no
        // constant also keeps them.
        val adapter = parent.adapter ?: return
        val count = adapter.itemCount //Item的数量
        when (mType) {
            // Example with 5 items: positions 0 to 3 get a bottom gap and position 4 gets none.
            CENTER -> if (count > 0 && parent.getChildAdapterPosition(view) != count - 1)
                outRect.set(0, 0, 0, mDividerHeight)
            else
                outRect.set(0, 0, 0, 0)
            TOP -> if (count > 0 && parent.getChildAdapterPosition(view) != count - 1)
                outRect.set(0, mDividerHeight, 0, 0)
            else
                outRect.set(0, 0, 0, 0)
            BOTTOM -> outRect.set(0, 0, 0, mDividerHeight)
            // Only position 0 also gets a top gap; every later item, including the last, gets a
            // bottom gap.
            ALL -> if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, mDividerHeight, 0, mDividerHeight)
            } else {
                outRect.set(0, 0, 0, mDividerHeight)
            }
        }
    }

}
