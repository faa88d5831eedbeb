/*
 * Draws a fixed progress ring with two centred lines of text. onMeasure makes the view a square of
 * its smaller measured side and stores that side in dp. onDraw converts it back to pixels to draw
 * a gray full circle, an orange 160-degree arc starting at twelve o'clock, and the labels "完成率"
 * and "32%" near the centre. Paints are set up again on every draw, so their colours and stroke
 * widths always come from the fields.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){

    /**
     * Kept in dp. onMeasure overwrites it with the measured pixel size converted to dp, which is
     * then converted back through dip2px.
     */
    private var minWidthHeight = 67f
    /**
     * Stroke width of the ring in dp, also used as the inset of the arc rectangle on every side.
     */
    private var ringWidth = 10f
    private var backgroundPaint = Paint()
    private var bgColor = Color.parseColor("#FFE3E3E3")
    private var progressPaint = Paint()
    private var progressColor = Color.parseColor("#FFFEA536")
    private var textPaint = Paint()
    private var textPaint2 = Paint()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        // Insetting by the stroke width keeps the stroke, which is centred on the rectangle's
        // edge, inside the view; for example, 67 dp at density 2 gives 134.5 px and an inset of
        // 20.5 px, so the rectangle spans 20.5 to 114 px.
        val mWinRectF = RectF(dip2px(ringWidth), dip2px(ringWidth),
            dip2px(minWidthHeight) - dip2px(ringWidth), dip2px(minWidthHeight) - dip2px(ringWidth))

        initPaint(backgroundPaint, bgColor)
        initPaint(progressPaint, progressColor)
        // Angles are in degrees measured clockwise from three o'clock, so a start of 270 is the
        // top of the ring.
        canvas.drawArc(mWinRectF, 270f, 360f, false, backgroundPaint)
        canvas.drawArc(mWinRectF, 270f, 160f, false, progressPaint)

        initTextPaint(textPaint, progressColor)
        initTextPaint(textPaint2, Color.parseColor("#FF2A2A2A"))
        // The two text rows are fixed at 40 dp and 55 dp from the top and do not scale with the
        // ring size.
        drawTextWithCenterPoint(canvas, (dip2px(minWidthHeight) / 2).toInt(), dip2px(40f).toInt(), "完成率", textPaint)
        drawTextWithCenterPoint(canvas, (dip2px(minWidthHeight) / 2).toInt(), dip2px(55f).toInt(), "32%", textPaint2)
    }

    private fun initTextPaint(textPaint: Paint, textColor: Int) {
        textPaint.isAntiAlias = true // 抗锯齿
        textPaint.isDither = true // 防抖动
        textPaint.textSize = sp2px(14f)
        textPaint.color = textColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the smaller side, converted to dp. For example, 400x300 px gives 150 at density
        // 2, and the view becomes 300 px square.
        val mWidth: Int = measuredHeight.coerceAtMost(measuredWidth)
        minWidthHeight = if (mWidth > 0) {
            mWidth.toFloat() / context.resources.displayMetrics.density
        } else {
            (minWidthHeight).toFloat()
        }
        setMeasuredDimension(dip2px(minWidthHeight).toInt(), dip2px(minWidthHeight).toInt())
    }

    private fun drawTextWithCenterPoint(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        text: String,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        // Places the baseline so that the band from fontMetrics.top to fontMetrics.bottom is
        // centred on centerY.
        val y = centerY + textHeight / 2 - fontMetrics.bottom
        val x = centerX - textWidth / 2
        canvas.drawText(text, x, y, paint)

        println("X坐标："+x+"Y坐标："+y)

    }

    private fun initPaint(mPaint: Paint, bgColor: Int) {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = dip2px(ringWidth)
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.strokeCap = Paint.Cap.ROUND

        mPaint.color = bgColor
    }

    private fun dip2px(dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 makes a later toInt round instead of truncate, so 10.7 px becomes 11 rather
        // than 10.
        return dpValue * scale + 0.5f
    }

    fun sp2px(spValue: Float): Float {
        // scaledDensity includes the user's font-size setting, so the text grows with that setting
        // while the ring, sized in dp, does not.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }

}
