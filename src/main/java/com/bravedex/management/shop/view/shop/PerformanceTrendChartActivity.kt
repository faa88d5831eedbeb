package com.bravedex.management.shop.view.shop

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_performance_trend_chart.*
import kotlin.ranges.random

class PerformanceTrendChartActivity: BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("绩效趋势图")
        // Must come before testData, because setBarData relies on replacing the x-axis formatter
        // and the label switch set here.
        initBarChart()
        testData()
        testData2()
    }


    private fun testData2(){
        val lineDataSet_2=ArrayList<Entry>()
        for (i in 0..12){
            // random() on an IntRange includes both ends, so the values run from 0 to 100. The
            // loop 0..12 gives 13 points.
            val randomValue = (0..100).random()
            lineDataSet_2.add(Entry(i.toFloat(),randomValue.toFloat()))
        }

        val lineData_1= LineDataSet(lineDataSet_2,"").apply {
            color = Color.parseColor("#FF1890FF")
            setCircleColor(Color.parseColor("#FF1890FF"))
            lineWidth = 1f
            circleRadius = 3f
            setDrawCircleHole(false)
            valueTextSize = 10f
            setDrawFilled(true)
            formLineWidth = 1f
            setDrawCircles(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }
        LineData(lineData_1 as ILineDataSet).run {
            setDrawValues(false)
        }
    }

    private fun testData(){
        val dataset2 = ArrayList<BarEntry>()
        val dataset4 = ArrayList<BarEntry>()

        val xValue = ArrayList<String>()
        // Index i labels group i with year 2012+i, so i=0 gives "2012" and i=19 gives "2031".
        for (i in 0 until 20) {
            val randomValue = (0..100).random()
            val randomValue2 = (0..100).random()
            dataset2.add(BarEntry(i.toFloat(), randomValue.toFloat()))
            dataset4.add(BarEntry(i.toFloat(), randomValue2.toFloat()))
            val year: String = (i + 2012).toString()
            xValue.add(year)
        }

        val setColumnList = ArrayList<IBarDataSet>()

        // Both sets share the same label string. The legend is disabled later, so the label does
        // not tell them apart on screen.
        val dataset201 = BarDataSet(dataset2, getString(R.string.project_statistics))
        dataset201.color = ContextCompat.getColor(this, R.color.color_3BA1FF)
        val dataset203 = BarDataSet(dataset4, getString(R.string.project_statistics))
        dataset203.color = ContextCompat.getColor(this, R.color.color_3CDEAB)

        setColumnList.add(dataset201)
        setColumnList.add(dataset203)

        setBarData(setColumnList,xValue)
    }

    private fun initBarChart() {
        mBarChart?.run {
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            isHighlightFullBarEnabled = false          // 关闭突出显示整个条的功能
            setDoubleTapToZoomEnabled(false)
            setDragEnabled(false)                      // 禁止X Y轴移动
            setScaleXEnabled(false)                    // x轴不支持缩放
            setScaleYEnabled(false)                    // y轴不支持缩放
            setScaleEnabled(false)
            setDrawBorders(false)

            val xAxis = this.xAxis
                .apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    // This formatter and the setDrawLabels(false) below are replaced in setBarData
                    // by year labels with drawing turned on.
                    valueFormatter = object : IAxisValueFormatter {
                        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                            return "value$value"
                        }
                    }
                    setDrawLabels(false)
                }
            val yLeftATxis = this.axisLeft
            val yRightATxis = this.axisRight
            xAxis.setDrawAxisLine(true)
            yLeftATxis.setDrawAxisLine(true)
            yRightATxis.setDrawAxisLine(false)
            yLeftATxis.isEnabled = true
            yRightATxis.isEnabled = false
            // A minimum of 0 keeps bars anchored at the axis for values from 0 to 100.
            yLeftATxis.axisMinimum = 0f
            yRightATxis.axisMinimum = 0f
            xAxis.setDrawGridLines(false)
            yRightATxis.enableGridDashedLine(10f, 0.1f, 0f)

            val mLegend = this.legend
            mLegend.form = Legend.LegendForm.LINE
            mLegend.textSize = 11f
            mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
            mLegend.setDrawInside(false)
            mLegend.isEnabled = false

            val description: Description = this.description
            description.isEnabled = false
            // These later calls undo the setDragEnabled(false) above. Together with
            // setVisibleXRangeMaximum(8f), they let the user scroll through the 20 groups.
            findViewById<BarChart>(R.id.mBarChart).setTouchEnabled(true)
            findViewById<BarChart>(R.id.mBarChart).setDragEnabled(true)
        }
    }

    private fun setBarData(iBarDataSets: ArrayList<IBarDataSet>, xValues: ArrayList<String>) {
        val barData = BarData(iBarDataSets)
        // Group width = groupSpace + sets × (barWidth + barSpace) = 0.2 + 2 × (0.4 + 0) = 1.0.
        // Each group therefore fills exactly one x unit, matching granularity 1 and the
        // index-based labels.
        barData.barWidth = 0.4f
        barData.setValueTextSize(10f)
        barData.setDrawValues(false)
        // Starting the groups at x=0 lines up with axisMinimum 0 below, so group i spans i to i+1.
        barData.groupBars(0f, 0.2f, 0f)
        barData.setValueTextColor(Color.BLACK)
        barData.isHighlightEnabled = false
        val tmpXAxis_2 = findViewById<BarChart>(R.id.mBarChart)?.xAxis?.also { it.axisMinimum = 0f }

        tmpXAxis_2?.apply {
            labelCount = 8
            // Centering puts each year label in the middle of its one-unit group rather than at
            // its left edge.
            setCenterAxisLabels(true)
            setDrawLabels(true)
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            valueFormatter = IndexAxisValueFormatter(xValues)
        }
        findViewById<BarChart>(R.id.mBarChart)?.axisLeft?.also { it.setDrawGridLines(false) }
        findViewById<BarChart>(R.id.mBarChart)?.data = barData
        // Called after the data is assigned, since the visible range is measured against the
        // data's x span. At most 8 of the 20 groups show at once.
        findViewById<BarChart>(R.id.mBarChart).setVisibleXRangeMaximum(8f)
        // animateY and animateX drive separate phases, so both animations run over 1000 ms.
        findViewById<BarChart>(R.id.mBarChart)?.animateY(1000, Easing.EasingOption.Linear)
        findViewById<BarChart>(R.id.mBarChart)?.animateX(1000, Easing.EasingOption.Linear)

    }

    override fun setLayID(): Int {
        return R.layout.activity_performance_trend_chart
    }
}
