/*
 * Sets up an MPAndroidChart PieChart as a ring with no description, legend or slice labels, and
 * fills it through setPieData. initPieChart runs once at construction. setPieData builds one data
 * set from the entries. If every value is zero, or the list is empty, it shows a single full slice
 * in one fixed color with no animation. Otherwise it uses the given colors and animates the slices
 * in.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet

/**
 * 自定义饼状图
 */
class MyPieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PieChart(context, attrs, defStyleAttr) {

    init {
        initPieChart()
    }

    /**
     * 初始化饼图
     */
    private fun initPieChart() {
        this.setUsePercentValues(false)
        val description = this.description
        description.isEnabled = false
        this.setExtraOffsets(10f, 10f, 10f, 10f)
        this.dragDecelerationFrictionCoef = 0.95f

        this.isDrawHoleEnabled = true

        this.setHoleColor(Color.WHITE)

        this.setTransparentCircleColor(Color.WHITE)
        this.setTransparentCircleAlpha(110)
        // In this library the hole radius is a percent of the chart radius, so the ring is the
        // outer 35%.
        this.holeRadius = 65f
        this.transparentCircleRadius = 0f

        this.setDrawCenterText(false)
        // At 270 the first slice starts at the top.
        this.rotationAngle = 270f//右 0°  下90° 左180° 上270°
        // Clears any highlighted slice left from earlier data.
        this.highlightValues(null)

        this.setNoDataText("暂无数据")
        this.isRotationEnabled = true
        this.isHighlightPerTapEnabled = true

        val legend = this.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.xEntrySpace = 7f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f
        legend.isEnabled = false

        // entry label styling
        this.setDrawEntryLabels(false)//是否在PieChart 上绘制区域的名称
        this.setEntryLabelColor(Color.WHITE)
        this.setEntryLabelTextSize(12f)
    }

    /**
     * 设置数据
     *
     * @param mColors  颜色
     * @param entitys  饼图数据，全为0时显示灰色整圆
     */
    private fun setPieData(mColors: List<Int>, entitys: ArrayList<PieEntry>) {
        // Stops at the first non-zero value; an empty list keeps the flag true, so it too is drawn
        // as one full slice.
        var isAllZero = true
        for (pieEntry in entitys) {
            if (pieEntry.value != 0f) {
                isAllZero = false
                break
            }
        }
        val set: PieDataSet = if (isAllZero) {
            // This empties the caller's list and leaves the single 100 placeholder in it.
            entitys.clear()
            entitys.add(PieEntry(100f))
            PieDataSet(entitys, "")
        } else {
            PieDataSet(entitys, "")
        }
        if (isAllZero) {
            set.setColors(arrayListOf(Color.parseColor("#FFEEF0F5")))
        } else {
            set.setColors(mColors)
        }

        set.sliceSpace = 0f
        set.selectionShift = 0f
        // The cast selects the PieData constructor that takes one data set.
        val data = PieData(set as IPieDataSet)
        data.setDrawValues(false)//不在饼上显示数值
        // Example: a single entry of 30 fills the whole ring, so the center reads 100%; the
        // all-zero placeholder also lands here.
        if (entitys.size == 1) {
            this.centerText = "100%"
            this.setCenterTextSize(12f)
            this.setCenterTextColor(Color.parseColor("#000000"))
            this.setDrawCenterText(true)
            data.setDrawValues(false)
        }
        data.setDrawValues(false)
        this.data = data

        invalidate()//刷新布局内容

        if (!isAllZero) {
            // The slices animate in over 1400 ms; the all-zero ring appears at once.
            this.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        }
    }

}
