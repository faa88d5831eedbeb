/*
 * Draws a progress ring that can animate, with a percentage and a label in its centre. setValue
 * turns value/all into a sweep angle. It either applies the angle at once or runs a one-second
 * ValueAnimator from 0 that updates currentAngle and progress and invalidates on each frame.
 * onDraw reads only those two fields. Sizing works by keeping the square side in dp and converting
 * it back to pixels when drawing, and isAnimation must be called before setValue for it to apply.
 */
package com.bravedex.management.shop.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bravedex.management.shop.R
import java.text.DecimalFormat

class CircularView2 @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){

    private var minWidthHeight = 163f
    private var ringWidth = 20f
    private var backgroundPaint = Paint()
    private var bgColor = Color.parseColor("#FFDCF3FF")
    private var progressPaint = Paint()
    private var progressColor = Color.parseColor("#FF42B0ED")
    private var textPaint = Paint()
    private var textPaint2 = Paint()

    private var progress: Float = 0F
    /**
     * Read only inside setValue, so changing it later has no effect on a value that is already
     * shown or animating.
     */
    private var isAnim = false
    /**
     * The sweep that is actually drawn, in degrees; while the animation runs it trails
     * targetAngle.
     */
    private var currentAngle = 0f
    private var targetAngle = 0f

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        val mWinRectF = RectF(dip2px(ringWidth), dip2px(ringWidth),
            dip2px(minWidthHeight) - dip2px(ringWidth), dip2px(minWidthHeight) - dip2px(ringWidth))

        initPaint(backgroundPaint, bgColor)
        initPaint(progressPaint, progressColor)
        // Adds a blue shadow with a 7 dp blur, offset 2 dp downward, under the progress arc only.
        progressPaint.setShadowLayer(dip2px(7f), 0f, dip2px(2f), ContextCompat.getColor(context, R.color.blue_42B0ED))
        canvas.drawArc(mWinRectF, 270f, 360f, false, backgroundPaint)
        canvas.drawArc(mWinRectF, 270f, currentAngle, false, progressPaint)

        val color = ContextCompat.getColor(context, R.color.color_2a2a2a)
        textPaint.typeface = Typeface.DEFAULT_BOLD
        initTextPaint(textPaint, color, 23)
        initTextPaint(textPaint2, color, 12)
        // progress is a percentage printed with two decimals, so 25 becomes "25.00%".
        drawTextWithCenterPoint(canvas, (dip2px(minWidthHeight) / 2).toInt(), (dip2px(minWidthHeight) / 2).toInt(), DecimalFormat("0.00").format(progress)+"%", textPaint)
        // The centre plus half of each text's height places the label directly below the
        // percentage line.
        val top = (dip2px(minWidthHeight) / 2).toInt() + getTextHeight(textPaint) / 2 + getTextHeight(textPaint2) / 2
        drawTextWithCenterPoint(canvas, (dip2px(minWidthHeight) / 2).toInt(), top.toInt(), "完成比例", textPaint2)
    }

    private fun initTextPaint(textPaint: Paint, textColor: Int, tSize: Int) {
        textPaint.isAntiAlias = true // 抗锯齿
        textPaint.isDither = true // 防抖动
        textPaint.textSize = sp2px(tSize.toFloat())
        textPaint.color = textColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val mWidth: Int = measuredHeight.coerceAtMost(measuredWidth)
        minWidthHeight = if (mWidth > 0) {
            mWidth.toFloat() / context.resources.displayMetrics.density
        } else {
            (minWidthHeight).toFloat()
        }
        setMeasuredDimension(dip2px(minWidthHeight).toInt(), dip2px(minWidthHeight).toInt())
    }

    private fun getTextHeight(textPaint: Paint): Float {
        val fontMetrics = textPaint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }

    private fun drawTextWithCenterPoint(
        canvas: Canvas,
        centerX: Int,
        centerY: Int,
        text: String,
        paint: Paint
    ) {
        val textWidth = getTextWidth(paint, text).toFloat()
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        val y = centerY + textHeight / 2 - fontMetrics.bottom
        val x = centerX - textWidth / 2
        canvas.drawText(text, x, y, paint)

        println("X坐标："+x+"Y坐标："+y)

    }

    private fun initPaint(mPaint: Paint, bgColor: Int) {
        mPaint.style = Paint.Style.STROKE
        // The background track is a quarter of the ring width, 5 dp against 20 dp, so the progress
        // arc stands out over it.
        mPaint.strokeWidth = if (mPaint == backgroundPaint) dip2px(ringWidth / 4) else dip2px(ringWidth)
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.strokeCap = Paint.Cap.ROUND

        mPaint.color = bgColor
    }

    private fun dip2px(dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    private fun sp2px(spValue: Float): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }

    /**
     * Sums each character's width rounded up, so the result can be slightly wider than
     * measureText; a null or empty string gives 0.
     */
    private fun getTextWidth(paint: Paint, str: String?): Int {
        var iRet = 0
        if (str != null && str.isNotEmpty()) {
            val len = str.length
            val widths = FloatArray(len)
            paint.getTextWidths(str, widths)
            for (j in 0 until len) {
                iRet += Math.ceil(widths[j].toDouble()).toInt()
            }
        }
        return iRet
    }

    fun setValue(all: Float, value: Float) {
        // For example, all 200 and value 50 give a ratio of 0.25, an angle of 90 and a progress of
        // 25; the ratio is not clamped, so a value of 300 gives 540 degrees.
        targetAngle = value.ratio(all) * 360
        if (isAnim){
            // Always starts from 0, so calling setValue again replays the animation from an empty
            // ring rather than from the current angle.
            val anim = ValueAnimator.ofFloat(0f, targetAngle)
            anim.duration = 1000
            anim.addUpdateListener {
                currentAngle = it.animatedValue as Float
                // Derived from the animated angle, so at the end it equals value/all*100, the same
                // as in the immediate branch.
                progress = currentAngle / 360 * 100
                invalidate()
            }
            anim.start()
        }else {
            currentAngle = targetAngle
            progress = value.ratio(all) * 100
            invalidate()
        }
    }

    fun isAnimation(isAnim: Boolean){
        this.isAnim = isAnim
    }

    private fun Float.ratio(num2: Float): Float{
        // A zero total returns 0 instead of dividing, so the view shows an empty ring and "0.00%".
        if (num2 == 0f) return 0f
        return this / num2
    }
}
