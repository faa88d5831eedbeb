/*
 * Draws two nested stroked squares and the outline of a ring sector between the ellipses inscribed
 * in them, and shows a toast when a touch goes down inside that sector. Each onDraw rebuilds the
 * rectangles from the side stored by onMeasure, the sector from progressAngle, and the Region that
 * onTouchEvent later tests against.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 点击区域
 */
class CircularView4 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    , defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var minWidthHeight = 163f
    /**
     * Inset in dp of the outer square; the inner square is inset twice as far.
     */
    private val ringWidth=50f

    /**
     * 底部画笔
     */
    private var backgroundPaint: Paint=Paint()
    private var bgColor = Color.parseColor("#FFffff")

    /**
     * 进度角度画笔
     */
    private var progressPaint: Paint=Paint()
    private var progressColor = Color.parseColor("#FF42B0ED")

    /**
     * 文字画笔
     */
    private var textPaint: Paint=Paint()
    private var textPaint2: Paint=Paint()
    private var textPaint3: Paint=Paint()
    private var progress = 18f
    /**
     * Computed once at construction (18% of 360 = 64.8°) and not recomputed from progress
     * afterwards.
     */
    private var progressAngle = 360*progress/100

    private var currentAngle: Float = 0f//当前的角度
    private var targetAngle: Float = 0f//最终要转到的角度
    private var isAnim:Boolean=false
    /**
     * Null until the first onDraw builds it.
     */
    private  var region: Region?=null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas==null)return

        val outerRect = RectF(
            dip2px(ringWidth),
            dip2px(ringWidth),
            dip2px(minWidthHeight)-dip2px(ringWidth),
            dip2px(minWidthHeight)-dip2px(ringWidth))
        // Inset by twice the converted ringWidth, half pixel included. The rectangle has positive
        // size only while the side exceeds about 200 dp, four ring widths.
        val innerRect=RectF(
            dip2px(ringWidth)*2,
            dip2px(ringWidth)*2,
            dip2px(minWidthHeight)-dip2px(ringWidth)*2,
            dip2px(minWidthHeight)-dip2px(ringWidth)*2)

        // A 1 dp stroke in progressColor is shared by both squares and the sector outline.
        initPaint(backgroundPaint, progressColor,dip2px(1f))
        //画外正方形
        canvas.drawRect(outerRect,backgroundPaint)
        //画内正方形
        canvas.drawRect(innerRect,backgroundPaint)

        // The path starts at the centre, and arcTo joins each arc with a straight line. It runs
        // out to the inner arc at 0° (3 o'clock), along it clockwise for progressAngle, across to
        // the outer arc, then back along the outer arc to 0°. It closes to the centre over the
        // opening line, so the enclosed area is the ring sector.
        val defaultPath = Path()
        defaultPath.moveTo(outerRect.centerX(), outerRect.centerY());
        defaultPath.arcTo(innerRect, 0f, progressAngle);
        defaultPath.arcTo(outerRect, progressAngle, -progressAngle);
        defaultPath.close();

        // Region clipped to the path's bounds; touches are tested against it until the next draw.
        val outBounds = RectF()
        region=Region()
        defaultPath.computeBounds(outBounds, true)
        region?.setPath(defaultPath, Region(outBounds.left.toInt(), outBounds.top.toInt(), outBounds.right.toInt(), outBounds.bottom.toInt()))
        canvas.drawPath(defaultPath,backgroundPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero measured side keeps the previous dp value, 163 at first.
        var minWidthHeight = Math.min(measuredHeight, measuredWidth)
        // Measured pixel size stored in dp, converted back to pixels by dip2px.
        if (minWidthHeight > 0) this.minWidthHeight = minWidthHeight.toFloat() / context.resources.displayMetrics.density
        setMeasuredDimension(dip2px(this.minWidthHeight).toInt(), dip2px(this.minWidthHeight).toInt())
    }

    /**
     * 线条Style,圆范围，BorderWidth
     */
    private fun initPaint(mPaint: Paint, bgColor: Int,width: Float) {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = width
        mPaint.isAntiAlias = true //抗锯齿
        mPaint.isDither = true // 防抖动
        mPaint.color = bgColor
    }
    /**
     * dp转px
     */
    private fun dip2px(dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 so a later toInt() rounds; at density 2, 50 dp gives 100.5.
        return dpValue * scale + 0.5f
    }

    /**
     * sp转px
     */
    private fun sp2px(spValue: Float): Float {
        val fontScale = this.context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                val x: Float = event.x
                val y = event.y
                // Coordinates are view-local, matching the path's space; the containment result is
                // logged for every down event, inside or not.
                if (region?.contains(x.toInt(), y.toInt())!!) {
                    ToastUtils.showShort("符合区域")
                }
                LogUtils.e("是否在区域内:"+region?.contains(x.toInt(),y.toInt()))
            }
        }
        return super.onTouchEvent(event)
    }

}
