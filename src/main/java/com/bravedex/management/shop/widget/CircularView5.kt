/*
 * Draws a fixed ring gauge: a full background circle, a 160° arc over it from the top, and a fixed
 * text label in the centre. Colours, ring width and text size come from XML attributes read once
 * in init, with defaults. onMeasure then fixes a square side, and onDraw lays everything out from
 * it.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.bravedex.management.shop.R

/**
 * 只显示数字圆环
 */
class CircularView5 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Side in dp, 67 until onMeasure sees a non-zero size.
     */
    private var minWidthHeight = 134 / 2f
    /**
     * Stroke width in pixels: init replaces it with ring_width or 14 dp converted, and onDraw uses
     * it without further conversion.
     */
    private var ringWidth = 14f
    /**
     * 底部画笔
     */
    private var backgroundPaint: Paint=Paint()
    private var bgColor = Color.parseColor("#FFE3E3E3")

    /**
     * 进度角度画笔
     */
    private var progressPaint: Paint=Paint()
    private var progressColor = Color.parseColor("#FFFEA536")

    /**
     * 文字画笔
     */
    private var textPaint: Paint=Paint()
    private var textPaint2: Paint=Paint()
    /**
     * Text colour and size in pixels, both set from attributes in init.
     */
    private var tv_color=0
    private var tv_size=0f

    init {
        initAttributes(context,attrs)
    }
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // recycle in finally returns the array even if a getter throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularView5)
        try {
            progressColor = typedArray.getColor(
                R.styleable.CircularView5_progress_color,
                Color.parseColor("#389FFF")
            )
            // getDimension returns pixels, so the default is converted too: at density 2, 14 dp
            // gives 28.5.
            ringWidth = typedArray.getDimension(R.styleable.CircularView5_ring_width, dip2px(14f))
            tv_color = typedArray.getColor(R.styleable.CircularView5_text_color, Color.parseColor("#389FFF"))
            tv_size = typedArray.getDimension(R.styleable.CircularView5_text_size, sp2px(13f))
        } finally {
            typedArray.recycle()
        }
    }
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas==null)return
        /**
         * 确定画圆弧的宽度
         */
        val bottomR = RectF(
            0f+ringWidth/2,
            0f+ringWidth/2,
            dip2px(minWidthHeight)-ringWidth/2,
            dip2px(minWidthHeight)-ringWidth/2)

        initPaint(backgroundPaint, bgColor)
        initPaint(progressPaint, progressColor)
        // The full circle goes down first, then a fixed 160° arc drawn clockwise from the top
        // covers 160/360 of it.
        canvas.drawArc(bottomR, START_ANGLE, SWEEP_ANGLE,
            false,backgroundPaint)
        canvas.drawArc(bottomR, START_ANGLE, 160f,
            false,progressPaint)
        //绘制文字
        initTextPaint(textPaint,progressColor)
        initTextPaint(textPaint2,tv_color)

        // Centred at half the square side in pixels, which includes dip2px's half-pixel offset.
        drawTextWithCenterPoint(canvas, (dip2px(minWidthHeight)/2).toInt(),
            (dip2px(minWidthHeight)/2).toInt(),"32%",textPaint2)

    }

    /**
     * 画文字文字大小
     */
    private fun initTextPaint(textPaint: Paint, textColor: Int) {
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.textSize = tv_size
        textPaint.color = textColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var minWidthHeight = Math.min(measuredHeight, measuredWidth)
        // Stores the measured pixel side in dp; dip2px turns it back into pixels for the square
        // size.
        if (minWidthHeight > 0) this.minWidthHeight = minWidthHeight.toFloat() / context.resources.displayMetrics.density
        setMeasuredDimension(dip2px(this.minWidthHeight).toInt(), dip2px(this.minWidthHeight).toInt())
    }

    /**
     * 画文字计数
     */
    private fun drawTextWithCenterPoint(
        canvas: Canvas,
        centerX: Int, centerY: Int,
        text: String,
        paint: Paint
    ) {
        // measureText gives the advance width. The baseline centres the top-to-bottom box on
        // centerY, e.g. top -20 and bottom 5 give centerY + 12.5 - 5 = centerY + 7.5.
        val measureText = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        //计算文字基线
        val y = centerY + textHeight / 2 - fontMetrics.bottom
        val x =
            centerX - measureText / 2
        canvas.drawText(
            text, x,
            y,
            paint
        )
        println("X坐标：$x"+"Y坐标：$y")
    }

    /**
     * 线条Style,圆范围，BorderWidth
     */
    private fun initPaint(mPaint: Paint, bgColor: Int) {
        // Both rings share ringWidth as their stroke width, so they overlap exactly.
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = ringWidth
        mPaint.isAntiAlias = true //抗锯齿
        mPaint.isDither = true // 防抖动
        mPaint.color = bgColor
    }

    /**
     * dp转px
     */
    private fun dip2px(dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 so a later toInt() rounds to nearest; float uses keep the half pixel.
        return dpValue * scale + 0.5f
    }

    /**
     * sp转px
     */
    fun sp2px(spValue: Float): Float {
        // Also called from init to convert the default text size.
        val fontScale = this.context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }

    companion object {
        /**
         * 270 is the top, since canvas angles run clockwise from 3 o'clock.
         */
        private const val START_ANGLE = 270F // 起始角度，顶部最高点
        private const val SWEEP_ANGLE = 360F // 扫过角度

    }
}
