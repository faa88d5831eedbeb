/*
 * Grid divider. getItemOffsets reserves dividerHeight px to the right of and below each item, and
 * onDraw fills exactly those strips with the paint colour.
 */
package com.bravedex.management.shop.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of dividerHeight pixels in dividerColor below and to the right of every item (grid cells).
 */
class WorkItemDecoration(private val dividerHeight: Int, dividerColor: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, dividerHeight, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // The bottom strip runs to right + dividerHeight so it also fills the corner where the
            // two strips meet. For example, a cell spanning x 0..100 with dividerHeight 2 gets a
            // strip from x 0 to 102.
            c.drawRect(left, bottom, right + dividerHeight, bottom + dividerHeight, paint)
            c.drawRect(right, top, right + dividerHeight, bottom, paint)
        }
    }
}
