/*
 * Draws a ring gauge with three parts: a 240° background arc that opens downward, a filled ring
 * sector for the progress value centred on the top, and a percentage label on the arc with two
 * labels in the middle. The background arc's colour shades 1° at a time outward from the top.
 * onMeasure fixes a square side, kept in dp in minWidthHeight. Every onDraw rebuilds the
 * rectangles, the progress path and the touch region from that side and from progress. setValue
 * updates progress, animated if isAnimation(true) was called first, and asks for a redraw;
 * onTouchEvent tests ACTION_DOWN points against the region left by the last draw.
 */
package com.bravedex.management.shop.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.shop.utils.FontUtil

/**
 * 双重渐变圈
 */
class CircularView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Side of the square view in dp; stays 163 until onMeasure sees a non-zero size, and every
     * rectangle in onDraw is inset from it.
     */
    private var minWidthHeight = 163f
    /**
     * In dp; used both as the extra inset around the rings and as the blur radius of the progress
     * shadow.
     */
    private var shadowWidth=5f
    /**
     * Stroke width in dp of the background arc drawn by drawBottomArc.
     */
    private val bottomCircleWidth=55f
    /**
     * Inset in dp, added to shadowWidth, of the inner edge of the progress sector; being the
     * larger of the two widths, it also places the background arc.
     */
    private val topCircleWidth=60f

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
    /**
     * Percent shown; 100 makes the progress sector span the full 240° of the background arc, and
     * the value is truncated to an Int wherever it is set.
     */
    private var progress = 19

    /***
     * 背景颜色渐变
     */
    private var startBgColor=Color.parseColor("#FFFFFF")
    private var endBgColor= Color.parseColor("#FFF6F6F6")

    /***
     * 进度条颜色渐变
     */
    private var startBgColor2=Color.parseColor("#FFFFBA3B")
    private var endBgColor2= Color.parseColor("#FFff9c27")

    /**
     * Written by the setValue animator each frame; onDraw reads progress, not this angle.
     */
    private var currentAngle: Float = 0f//当前的角度
    private var targetAngle: Float = 0f//最终要转到的角度
    private var isAnim:Boolean=false
    /**
     * Rebuilt on every onDraw from the progress path, and null until the first draw.
     */
    private  var region: Region?=null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas==null)return
        /**
         * 确定画圆弧的宽度
         */
        val width=maxOf(bottomCircleWidth,topCircleWidth)
        val bottomR = RectF(
            dip2px(width/2+shadowWidth),
            dip2px(width/2+shadowWidth),
            dip2px(minWidthHeight)-dip2px(width/2+shadowWidth),
            dip2px(minWidthHeight)-dip2px(width/2+shadowWidth))
        // Outer edge of the progress sector, inset only by shadowWidth so the shadow has room.
        val bottomR2 = RectF(
            0f+dip2px(shadowWidth),
            0f+dip2px(shadowWidth),
            dip2px(minWidthHeight)-dip2px(shadowWidth),
            dip2px(minWidthHeight)-dip2px(shadowWidth))
        // Inner edge of the progress sector, inset by topCircleWidth plus shadowWidth; the filled
        // sector is the ring between bottomR2 and topR.
        val topR = RectF(
            dip2px(topCircleWidth)+dip2px(shadowWidth),
            dip2px(topCircleWidth)+dip2px(shadowWidth),
            dip2px(minWidthHeight)-(dip2px(topCircleWidth)+dip2px(shadowWidth)),
            dip2px(minWidthHeight)-(dip2px(topCircleWidth)+dip2px(shadowWidth)))
        //画底部圆弧
        drawBottomArc(canvas,bottomR)
        // The sweep gradient is centred 23 dp in from the bottom-right corner rather than at the
        // view centre, so its colours follow angles around that point.
        val shaderOffset = dip2px(minWidthHeight)-dip2px(23f)
        val colors2 = intArrayOf(
            startBgColor2,  // 起始颜色
            endBgColor2   // 终止颜色
        )
        progressPaint.shader = SweepGradient(
            shaderOffset,
            shaderOffset,
            colors2,
            null
        )

        progressPaint.setShadowLayer(dip2px(shadowWidth), dip2px(1f), dip2px(1f),
            Color.parseColor("#FFFFBA3B"));

        // Example: progress 19 gives 240 * 0.19 = 45.6°, and headAngle = 270 - 22.8 = 247.2°, so
        // the sector is centred on the top point.
        val mSweepAngle: Float = 240 * (progress / 100f) //所占百分比
        val headAngle = START_ANGLE - mSweepAngle / 2
        progressPaint.strokeWidth=1f // 线条的宽度
        progressPaint.style=Paint.Style.STROKE
        // The path starts at the centre, and arcTo joins each arc with a straight line. The
        // outline runs out along the start radius, along the outer arc, in to the inner arc, back
        // along it, and closes to the centre. The two lines on the start radius overlap, so only
        // the ring sector is filled.
        val default_path = Path()
        default_path.moveTo(topR.centerX(), topR.centerY())
        default_path.arcTo(bottomR2, headAngle, mSweepAngle);
        default_path.arcTo(topR, headAngle + mSweepAngle, -mSweepAngle);
        default_path.close();
        progressPaint.isAntiAlias = true;
        progressPaint.style=Paint.Style.FILL;
        canvas.drawPath(default_path, progressPaint);
        // setPath needs a clip region, so the region is clipped to the path's bounds; onTouchEvent
        // hit-tests against it until the next draw.
        val outBounds = RectF()
        region=Region()
        default_path.computeBounds(outBounds, true)
        region?.setPath(default_path, Region(outBounds.left.toInt(), outBounds.top.toInt(), outBounds.right.toInt(), outBounds.bottom.toInt()))

        val xCenterpoint=dip2px(minWidthHeight)/2

        //绘制百分比文字
        initTextPaint(textPaint,Color.parseColor("#ffffff"),25)
        textPaint.typeface =  FontUtil.getInstance().getTypeface()
        // Centred on the top of bottomR, the centreline of the background arc at its highest
        // point.
        drawTextWithCenterPoint(canvas, bottomR.centerX().toInt(), bottomR.top.toInt(),"$progress%",textPaint)
        println("测试：x"+bottomR.centerX().toInt()+"y"+bottomR.top.toInt())
        //新装数量
        initTextPaint(textPaint2,Color.parseColor("#FF2A2A2A"),22)
        textPaint2.typeface = Typeface.DEFAULT_BOLD;
        drawTextWithCenterPoint(canvas, xCenterpoint.toInt(),
            xCenterpoint.toInt(),"1000",textPaint2)
        initTextPaint(textPaint3,Color.parseColor("#FF2A2A2A"),15)
        // The label's centre is raised above the view centre by half of each text's height, so the
        // label sits directly above the centred number.
        drawTextWithCenterPoint(canvas,xCenterpoint.toInt(),
            (xCenterpoint.toInt()- getTextHeight(textPaint2)/2- getTextHeight(textPaint3)/2).toInt(),"新装订单",textPaint3)

    }


    /**
     * 绘制角标点
     */
    fun drawPunctuate( canvas: Canvas, x: Int, y: Int){
        // Works in raw pixels: a circle of radius 5 px, in a 10 px square, around x, y. The colour
        // set here stays on progressPaint after the call.
        progressPaint.color= ContextCompat.getColor(this.context,android.R.color.holo_red_dark)
        //画一个正好能容下圆的正方形
        val out = RectF(x - 5.toFloat(), y - 5.toFloat(),x + 5.toFloat(), y + 5.toFloat())

        canvas.drawArc(out, 0F, 360f, false, progressPaint)
    }


    /**
     * 画外底部背景
     */
    private fun drawBottomArc(canvas: Canvas, filRec: RectF) {
        // The 55 dp stroke is centred on filRec's outline. Pass i draws two 1° arcs mirrored about
        // the top, at 270 - i and 270 + i, for i = 0..120, so together they cover 240°. The colour
        // runs from endBgColor at the top (ratio 0) to startBgColor at both ends (ratio 1); i = 60
        // gives ratio 0.5, halfway.
        initPaint(backgroundPaint, bgColor,dip2px(bottomCircleWidth))
        for (i in 0..SWEEP_ANGLE / 2) {
            val progress = i.toFloat() / (SWEEP_ANGLE / 2)
            backgroundPaint.color = getGradient( progress,endBgColor, startBgColor)
            canvas.drawArc(filRec, START_ANGLE - i, 1F, false, backgroundPaint)
            canvas.drawArc(filRec, START_ANGLE + i, 1F, false, backgroundPaint)
        }
    }

    /**
     * 画圆中文字文字大小
     */
    private fun initTextPaint(textPaint: Paint, textColor: Int, tSize: Int) {
        // Size is given in sp and converted with sp2px, so it follows the user's font scale.
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.textSize = sp2px(tSize.toFloat())
        textPaint.color = textColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A zero measured side keeps the previous dp value, 163 dp at first.
        var minWidthHeight = Math.min(measuredHeight, measuredWidth)
        // Stores the measured pixel size in dp and passes it through dip2px. At density 2, a 400
        // px minimum gives 200, and the view measures 400 px square (200*2+0.5 truncated).
        if (minWidthHeight > 0) this.minWidthHeight = minWidthHeight.toFloat() / context.resources.displayMetrics.density
        setMeasuredDimension(dip2px(this.minWidthHeight).toInt(), dip2px(this.minWidthHeight).toInt())
    }

    /**
     * Ascent is negative, so descent - ascent is the positive line height; used only to stack the
     * two centre labels.
     */
    private fun getTextHeight(textPaint: Paint): Float {
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }

    /**
     * 以中心点绘制文字
     */
    private fun drawTextWithCenterPoint(
        canvas: Canvas,
        centerX: Int, centerY: Int,
        text: String,
        paint: Paint
    ) {
        // Width is the sum of per-character widths, each rounded up, so it can exceed the measured
        // width: two 10.2 px characters give 22 px rather than 20.4.
        val measureText2 = getTextWidth(paint, text)

        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        //计算文字基线
        val y = centerY + textHeight / 2 - fontMetrics.bottom
        val x =
            centerX - measureText2 / 2f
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
    private fun initPaint(mPaint: Paint, bgColor: Int,width: Float) {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = width
        mPaint.isAntiAlias = true //抗锯齿
        mPaint.isDither = true // 防抖动
        mPaint.color = bgColor
    }

    /**
     * @param ratio 比例
     */
    private fun getGradient(ratio: Float, startColor: Int, endColor: Int): Int {
        // Only ratios above 1 are clamped. Each channel is interpolated linearly and truncated,
        // e.g. red going from 200 to 100 at ratio 0.25 gives 200 - 25 = 175.
        var da = ratio
        if (da>1)
            da=1f
        val alphaStart = Color.alpha(startColor)
        val redStart = Color.red(startColor)
        val blueStart = Color.blue(startColor)
        val greenStart = Color.green(startColor)
        val alphaEnd = Color.alpha(endColor)
        val redEnd = Color.red(endColor)
        val blueEnd = Color.blue(endColor)
        val greenEnd = Color.green(endColor)
        val alpha = (alphaStart + (alphaEnd - alphaStart) * da).toInt()
        val red = (redStart + (redEnd - redStart) * da).toInt()
        val blue = (blueStart + (blueEnd - blueStart) * da).toInt()
        val green = (greenStart + da * (greenEnd - greenStart)).toInt()

        return Color.argb(alpha, red, green, blue)
    }

    /**
     * dp转px
     */
    private fun dip2px(dpValue: Float): Float {
        // Adds 0.5 so a later toInt() rounds to nearest; results used as floats keep the extra
        // half pixel. At density 3, 60 dp gives 180.5.
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    /**
     * sp转px
     */
    private fun sp2px(spValue: Float): Float {
        // Same rounding as dip2px, but with scaledDensity, which includes the user's font scale.
        val fontScale = this.context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }

    /**
     * 获取文字宽度
     */
    private fun getTextWidth(paint: Paint, str: String?): Int {
        // Null or empty text measures 0.
        val iRet: Int = 0
        if (str != null && str.length > 0) {
            //获取文字长度
            val len = str.length
            //获取每个字符的宽度
            val widths = FloatArray(len)
            paint.getTextWidths(str, widths)
            //计算真正长度
            var j = 0
            for (i in 0 until len) {
                j += Math.ceil(widths[i].toDouble()).toInt()
            }
            return j
        }
        return iRet
    }

    /**
     * 给圆弧设置值
     */
    fun setValue(all:Float,value: Float){
        // Example: all 200 and value 50 give ratio 0.25, angle 90 and progress 25. With all = 0
        // the ratio is infinite or NaN, which toInt turns into Int.MAX_VALUE or 0.
        val ratio = value/all
        val angle =360f*ratio
        // isAnim is read only here, so isAnimation must be called before setValue to matter. The
        // animator runs the angle up from 0 each time and derives progress from it, ending, up to
        // float rounding, at ratio * 100 (90° gives 25).
        if (isAnim){
            val animator = ValueAnimator.ofFloat(0.0F, angle)
            animator.duration = 300
            animator.addUpdateListener { animation ->
                if (animation != null) {
                    currentAngle = animation.animatedValue as Float//获取属性值
                    progress=(currentAngle/360*100).toInt()
                    invalidate()//重新绘制
                }
            }
            animator.start()
        }else{
            currentAngle=targetAngle
            progress=(ratio*100).toInt()
            invalidate()//重新绘制
        }


    }

    /**
     *
     * @param isAnim 开启动画
     */
    fun isAnimation(isAnim:Boolean){
        this.isAnim=isAnim
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                val x: Float = event.x
                val y = event.y
                // event.x and event.y are view-local, the same space the path was built in; only
                // ACTION_DOWN is tested.
                if (region?.contains(x.toInt(), y.toInt())!!) {
                    ToastUtils.showShort("符合区域")
                }
                LogUtils.e()
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Canvas angles run clockwise from the positive x axis, so 270 is the top.
         */
        private const val START_ANGLE = 270F // 起始角度，顶部最高点
        /**
         * Total background arc; drawBottomArc spends half of it on each side of the top.
         */
        private const val SWEEP_ANGLE = 240 // 扫过角度
    }

}
