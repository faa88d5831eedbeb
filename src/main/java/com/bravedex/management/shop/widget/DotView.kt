/*
 * Draws a filled circle behind a TextView's centered text. onMeasure makes the view a square whose
 * side is the larger of the measured width and the minimum height. onDraw moves a ColorDrawable
 * background's color into the paint and clears the background, so only the circle shows. It then
 * draws the circle before the text. Later draws keep using the color stored in the paint.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import kotlin.ranges.coerceAtLeast

/**
 * 彩色圆点
 */
class DotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    internal var paint: Paint

    init {
        this.paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas?) {
        val background = background
        if (background is ColorDrawable) {
            val color = background.color
            paint.color = color
            setBackgroundDrawable(null)
        }
        // Uses the same side as onMeasure, so for a 40 px square the radius is 20 and the circle
        // touches every edge.
        val radius = measuredWidth.coerceAtLeast(minimumHeight).toFloat() / 2
        canvas?.drawCircle(0 + radius, radius, radius, paint)
        // Calling super last puts the text over the circle.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val max = measuredWidth.coerceAtLeast(minimumHeight)
        setMeasuredDimension(max, max)
    }
}
