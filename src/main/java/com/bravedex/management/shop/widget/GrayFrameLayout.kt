/*
 * Shows its own content and its children in grayscale. The paint's color filter sets saturation to
 * zero, and both draw passes open an offscreen layer with that paint before drawing. What they
 * draw is desaturated when the layer is composited.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 以灰度显示内容的FrameLayout
 */
class GrayFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val mPaint: Paint = Paint()

    init {
        val saturation = ColorMatrix()
        saturation.setSaturation(0f)
        mPaint.colorFilter = ColorMatrixColorFilter(saturation)
    }

    override fun onDraw(canvas: Canvas?) {
        // Null bounds make the layer cover the whole canvas.
        canvas?.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG)
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        canvas?.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
    }
}
