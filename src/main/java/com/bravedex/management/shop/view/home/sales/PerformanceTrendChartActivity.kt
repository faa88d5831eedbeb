package com.bravedex.management.shop.view.home.sales

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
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
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DailyPerformanceEntity
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.other.BarJson
import com.bravedex.management.shop.mvp.contract.PerformanceTrendChartContract
import com.bravedex.management.shop.mvp.presenter.PerformanceTrendChartPresenter
import com.bravedex.management.shop.widget.LineChartMarkerView
import com.bravedex.management.shop.widget.PerformanceReportBarMarkerView
import kotlinx.android.synthetic.main.activity_performance_trend_chart2.*

class PerformanceTrendChartActivity :
    BaseActivity<PerformanceTrendChartContract.View, PerformanceTrendChartPresenter>(),
    PerformanceTrendChartContract.View {

    // Filter map from the launch intent; its entries are merged into every request, and its "year"
    // and "month" values feed the entry captions in getYmd.
    @JvmField
    var top_params: SerializableMap? = null


    // Shop filter from the launch intent; only a value above 0 adds a "shop" key to the request,
    // so 0 means no shop filter.
    @JvmField
    var shop_id: Int = 0

    // Request parameters shared by both requests and never cleared, so a "shop" key stays once
    // added and top_params entries overwrite the same keys on every call.
    var params: MutableMap<String, Any> = mutableMapOf()
    override fun initPresenter(): PerformanceTrendChartPresenter =
        PerformanceTrendChartPresenter()

    override fun setLayID(): Int = R.layout.activity_performance_trend_chart2

    override fun todo() {
        setToolbarTitle("绩效趋势图")

        // Charts are styled before any request is sent, because the presenter's callbacks only set
        // data and a few axis options on them.
        initBarChart();

        initLineChart(mLineChart1)
        initLineChart(mLineChart2)
        initLineChart(mLineChart3)
        initLineChart(mLineChart4)

        initOnClick()

        // params is initialised to a non-null map, so the monthly figures are always requested
        // when the screen opens.
        if (params != null) {
            getMonthPerformance()
        }

        val userInfoFromLocal = UserUtils.getInstance().userInfoFromLocal
        val shopName = userInfoFromLocal?.ownerName ?: ""

        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = shopName + "全部绩效趋势图"

        val mv = PerformanceReportBarMarkerView(this)
        // Only line chart 4 gets a marker here, since setLienChart2 sets none; the other three
        // line charts get a LineChartMarkerView each time setLienChart runs.
        mv.chartView = mLineChart4 // For bounds control
        mLineChart4.marker = mv // Set the marker to the chart

    }

    private fun initOnClick() {
        // tv_month loads daily figures and tv_year loads monthly figures; each click recolours
        // both labels so the active one is blue.
        tv_month.setOnClickListener {
            tv_month.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
            tv_year.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0d0d0))
            getDayPerformance()
        }
        tv_year.setOnClickListener {
            tv_month.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0d0d0))
            tv_year.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
            getMonthPerformance()
        }
    }

    // Daily figures; the bar and line callbacks label entries by day of the month.
    private fun getDayPerformance() {
        //按月
        var list_shop_id = shop_id
        if (list_shop_id > 0) {
            params.put("shop", list_shop_id)
        }
        params.putAll( top_params?.map ?: mutableMapOf())
        presenter.getDailyPerformance(params)
    }

    private fun getMonthPerformance() {
        //按年
        var list_shop_id = shop_id
        if (list_shop_id > 0) {
            params.put("shop", list_shop_id)
        }
        params.putAll( top_params?.map ?: mutableMapOf())
        presenter.getMonthlyPerformance(params)
    }

    override fun showDailyPerformances(entity: DailyPerformanceEntity) {
        createBarData(entity, false)
        setLienChart(entity, false)
    }

    // Builds five series from one entity, with x = i + 1, so the first value sits at x = 1. The
    // loop runs over expect's indices, so shop, area, seller and actual must each be at least as
    // long as expect, or the lookup throws. The first three series each fill one single-line
    // chart; expect and actual share chart 4.
    private fun setLienChart(list: DailyPerformanceEntity, isYear: Boolean) {

        val values = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        val values4 = ArrayList<Entry>()
        val values5 = ArrayList<Entry>()

        for (i in list.expect.indices) {
            // The shop, area and seller entries carry a caption and the single amount, while the
            // expect and actual entries carry both totals through the other createBarJson
            // overload.
            values.add(
                Entry(
                    (i + 1).toFloat(),
                    list.shop[i].toFloat(),
                    createBarJson(i, isYear, "店均绩效：", list.shop[i].toDouble())
                )
            )
            values2.add(
                Entry(
                    (i + 1).toFloat(),
                    list.area[i].toFloat(),
                    createBarJson(i, isYear, "平均平效：", list.area[i].toDouble())
                )
            )
            values3.add(
                Entry(
                    (i + 1).toFloat(),
                    list.seller[i].toFloat(),
                    createBarJson(i, isYear, "人均绩效：", list.seller[i].toDouble())
                )
            )
            values4.add(
                Entry(
                    (i + 1).toFloat(),
                    list.expect[i].toFloat(),
                    createBarJson(list, i, isYear)
                )
            )
            values5.add(
                Entry(
                    (i + 1).toFloat(),
                    list.actual[i].toFloat(),
                    createBarJson(list, i, isYear)
                )
            )
        }
        setLienChart(mLineChart1, values)
        setLienChart(mLineChart2, values2)
        setLienChart(mLineChart3, values3)
        setLienChart2(mLineChart4, values4, values5)
    }


    override fun showMonthlyPerformances(entity: DailyPerformanceEntity) {
        createBarData(entity, true)
        setLienChart(entity, true)
    }

    // Bars use x = i starting at 0, unlike the line charts, and the labels list holds "1", "2", …
    // so index 0 is shown as "1". Both bar entries at one index carry the same BarJson with that
    // index's expect and actual values.
    private fun createBarData(entity: DailyPerformanceEntity, isYear: Boolean) {
        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        val yVals3 = ArrayList<String?>()
        entity.expect.forEachIndexed { i, d ->
            yVals1.add(BarEntry(i.toFloat(), entity.expect[i].toFloat(), createBarJson(entity, i, isYear)))
            yVals2.add(BarEntry(i.toFloat(), entity.actual[i].toFloat(), createBarJson(entity, i, isYear)))
            yVals3.add((i + 1).toString())
        }
        val iBarDataSetList: ArrayList<IBarDataSet> = ArrayList<IBarDataSet>()
        val barDataSet1: BarDataSet = BarDataSet(yVals1, getString(R.string.project_statistics))
        barDataSet1.setColor(ContextCompat.getColor(this, R.color.color_3BA1FF)) //蓝色
        val barDataSet2: BarDataSet = BarDataSet(yVals2, getString(R.string.project_statistics))
        barDataSet2.setColor(ContextCompat.getColor(this, R.color.color_3CDEAB)) //绿色
        iBarDataSetList.add(barDataSet1)
        iBarDataSetList.add(barDataSet2)
        // A new marker view is attached on every data load.
        val mv = PerformanceReportBarMarkerView(this)
        mv.chartView = mBarChart // For bounds control
        mBarChart.marker = mv // Set the marker to the chart
        setBarData(iBarDataSetList, yVals3)
    }


    /**
     * 设置拆线数据
     */
    private fun setLienChart(
        mLineChart: LineChart,
        values: ArrayList<Entry>
    ) {

        //设置自定义mark
        val mv = LineChartMarkerView(this)
        // Each call replaces this chart's marker and its data with a single blue cubic-curve
        // series.
        mv.chartView = mLineChart // For bounds control
        mLineChart.marker = mv // Set the marker to the chart

        //设置数据
        val lineDataSet = LineDataSet(values, "")
        //设置曲线颜色
        lineDataSet.color = Color.parseColor("#70A9FF")
        //设置折点样式
        lineDataSet.circleColor = Color.parseColor("#FF1890FF")
        //设置曲线厚度
        lineDataSet.lineWidth = 1f
        //设置折点大小
        lineDataSet.circleRadius = 3f
        //设置空心折点
        lineDataSet.setDrawCircleHole(true)
        //设置折点值的大小
        lineDataSet.valueTextSize = 10f
        //设置折线图填充颜色
        lineDataSet.setDrawFilled(false)

        // 设置线宽
        lineDataSet.formLineWidth = 1f
        //设置是否显示拐点
        lineDataSet.setDrawCircles(true)
        // 设置线式
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER

        //设置数据
        val lineData = LineData(lineDataSet)
        // Value labels are hidden for every data set in this LineData.
        lineData.setDrawValues(false) //不显示数值
        //设置X轴的显示样式
        val xAxis = mLineChart.xAxis
        if (xAxis != null) {
            xAxis.labelCount = 12
            // Writes the field directly, replacing the 0 minimum set through axisMinimum in
            // initLineChart so the axis starts at the first entry's x of 1.
            xAxis.mAxisMinimum = 1f //设置X轴从1开始
        }


        // Setting data after the x axis is configured lets this redraw use those settings.
        mLineChart.data = lineData
        //设置动画
        mLineChart.animateX(1000, Easing.EasingOption.Linear)
    }

    /***
     * 曲线图
     */

    private fun setLienChart2(
        mLineChart: LineChart,
        values: ArrayList<Entry>,
        values2: ArrayList<Entry>
    ) {

        //设置数据
        val lineDataSet = LineDataSet(values, "")

        //设置数据
        val lineDataSet2 = LineDataSet(values2, "")

        //设置曲线颜色
        lineDataSet.color = Color.parseColor("#70A9FF") //蓝色
        //设置曲线颜色
        lineDataSet2.color = Color.parseColor("#AA67F0") //紫色
        //设置折点样式
        lineDataSet.circleColor = Color.parseColor("#FF1890FF")
        //设置曲线厚度
        lineDataSet.lineWidth = 1f
        //设置折点大小
        lineDataSet.circleRadius = 3f
        //设置空心折点
        lineDataSet.setDrawCircleHole(true)

        //设置空心折点
        lineDataSet2.setDrawCircleHole(true)


        //设置折点值的大小
        lineDataSet.valueTextSize = 10f

        //设置折线图填充颜色
        lineDataSet.setDrawFilled(false)

        // 设置线宽
        lineDataSet.formLineWidth = 1f

        //设置是否显示拐点
        lineDataSet.setDrawCircles(true)
        // 设置线式
        lineDataSet.mode = LineDataSet.Mode.LINEAR

        //设置数据
        val lineData = LineData()
        // The expect series is added first and styled in full; the actual series only gets its
        // purple colour and hollow circles, so its other styling stays at the library defaults.
        lineData.addDataSet(lineDataSet)
        lineData.addDataSet(lineDataSet2)



        lineData.setDrawValues(false) //不显示数值
        //设置X轴的显示样式
        val xAxis = mLineChart.xAxis
        if (xAxis != null) {
            xAxis.labelCount = 12
            // Same direct field write as in setLienChart, so chart 4 also starts at x = 1.
            xAxis.mAxisMinimum = 1f //设置X轴从1开始
        }


        mLineChart.data = lineData
        //设置动画
        mLineChart.animateX(1000, Easing.EasingOption.Linear)
    }


    // Caption plus the expect and actual values at position, shared by the bar entries and chart
    // 4's entries.
    private fun createBarJson(
        entity: DailyPerformanceEntity,
        position: Int,
        isYear: Boolean
    ): BarJson {

        val ymd = getYmd(isYear, position)

        return BarJson(position,ymd,entity.expect[position],entity.actual[position])
    }

    // Caption plus a named single amount; the expect and actual slots are passed as 0.0.
    private fun createBarJson(
        position: Int,
        isYear: Boolean,
        name:String,
        money:Double
    ): BarJson {

        val ymd = getYmd(isYear, position)

        return BarJson(position,ymd,0.0,0.0,name,money)
    }

    // With top_params holding a year and a month, position 2 gives "<year>年<month>月3日" in daily
    // mode and "<year>年3月" in monthly mode. A missing key just drops that part, and a null
    // top_params gives an empty string.
    private fun getYmd(
        isYear:Boolean,
        position: Int
    ): String {

        var date = StringBuffer()
        top_params?.let {
            if (it.map.containsKey("year")) {
                date.append(it.map.get("year")).append("年")
            }
            if (!isYear) {
                if (it.map.containsKey("month")) {
                    date.append(it.map.get("month")).append("月")
                }
                date.append(position+1).append("日")
            }else{
                date.append(position+1).append("月")
            }
        }

        return date.toString()

    }

    private fun setBarData(iBarDataSets: java.util.ArrayList<IBarDataSet>, yVals3: ArrayList<String?>) {
        val data = BarData(iBarDataSets)
        data.barWidth = 0.4f
        data.setValueTextSize(10f)

        data.setDrawValues(false)

        //设置分组
        val groupSpace = 0.2f
        val barSpace = 0f
        // Each group is (0.4 + 0) × 2 + 0.2 = 1.0 x units wide, so group i covers [i, i + 1] from
        // 0, which matches the centred labels below.
        data.groupBars(0f, groupSpace, barSpace)
        data.setValueTextColor(Color.BLACK)

        //设置是否可高亮
        data.isHighlightEnabled = true
        //设置XY轴
        val xAxis = mBarChart?.xAxis
        //设置X轴值从0开始
        xAxis?.axisMinimum = 0f
        //设置显示多少条X轴的值
        xAxis?.labelCount = 15
        //居中，这会将轴标签放到轴上的一个值和下一个值之间，而不是直接放在轴的一个值之前。
        xAxis?.setCenterAxisLabels(true)
        //可以通过此方法设置label的样式
        xAxis?.setDrawLabels(true)
        //设置X轴显示位置
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        //设置是否绘制网格线
        xAxis?.setDrawGridLines(false)
        //标签文字值,根据自己需求自定义
        xAxis?.valueFormatter = IndexAxisValueFormatter(yVals3)
        // Only the left axis is shown, because initBarChart disables the right one.
        val yAxis = mBarChart?.axisLeft
        //是否绘制网格线
        yAxis?.setDrawGridLines(false)

        // Setting data after the axis changes applies the index labels, which replace the
        // placeholder formatter from initBarChart.
        mBarChart?.data = data
        mBarChart?.animateY(1000, Easing.EasingOption.Linear)
        mBarChart?.animateX(1000, Easing.EasingOption.Linear)
    }

    private fun initBarChart() {
        if (mBarChart != null) {
            //背景颜色
            mBarChart.setDrawGridBackground(false)
            //设置阴影
            mBarChart.setDrawBarShadow(false)
            // Lets a tap highlight the single bar under it rather than the whole x position.
            mBarChart.setHighlightFullBarEnabled(false)
            //设置双击放大
            mBarChart.setDoubleTapToZoomEnabled(false)
            //设置可拖动
            mBarChart.setDragEnabled(false)
            //设置x轴可缩放
            mBarChart.setScaleXEnabled(false)
            mBarChart.setScaleYEnabled(false)
            //设置缩放
            mBarChart.setScaleEnabled(false)
            //隐藏四周边框
            mBarChart.setDrawBorders(false)
            //设置xy轴
            val xAxis = mBarChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM // 时间在下方
            xAxis.granularity = 1f // only intervals of 1 day
            // Placeholder formatter; setBarData replaces it and re-enables the labels hidden just
            // below, once data arrives.
            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase): String {
                    return "value$value"
                }
            }
//设置不显示X轴标签
            xAxis.setDrawLabels(false)
            val leftYAxis = mBarChart.axisLeft
            val rightYAxis = mBarChart.axisRight
            xAxis.setDrawAxisLine(true) //是否绘制轴线
            leftYAxis.setDrawAxisLine(true)
            rightYAxis.setDrawAxisLine(false)
            leftYAxis.setEnabled(true) //显示Y轴
            rightYAxis.setEnabled(false) //禁止为显示Y轴
            leftYAxis.setAxisMinimum(0f)
            // The right axis is disabled two lines above, so its minimum does not affect what is
            // drawn.
            rightYAxis.setAxisMinimum(0f)
            //x轴不绘制网格
            xAxis.setDrawGridLines(false)
            //设置y轴上的横向网格为虚线
            rightYAxis.enableGridDashedLine(10f, 0.1f, 0f)
            //设置图例
            val l = mBarChart.legend
            // The legend style is set, but setEnabled(false) below hides the legend anyway.
            l.form = Legend.LegendForm.LINE
// 大小
            l.textSize = 11f
            // 样式
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
// 是否隐藏key
            l.setEnabled(false)
            val description = mBarChart.description
            description.setEnabled(false)
            // This overrides the setDragEnabled(false) above, so the bar chart ends up draggable
            // while scaling and double-tap zoom stay off.
            mBarChart.setDragEnabled(true) //是否可以拖拽
        }
    }


    private fun initLineChart(mLineChart: LineChart) {
        //设置背景颜色
        mLineChart.setDrawGridBackground(false)
        //设置隐藏边框
        mLineChart.setDrawBorders(false)
        //设置可以拖拽
        mLineChart.setDragEnabled(false)
        //设置触摸滑动
        mLineChart.setTouchEnabled(true)
        //设置动画
        mLineChart.animateY(2500)

        //设置xy轴的样式
        val xAxis = mLineChart.xAxis
        val leftYAxis = mLineChart.axisLeft
        val rightYAxis = mLineChart.axisRight
        //设置Y轴左侧样式
        leftYAxis.setDrawAxisLine(false) //是否绘制轴线
        // The left axis alone draws labels and grid lines; the right axis is kept but hides both.
        leftYAxis.setDrawGridLines(true) //设置y轴上是否绘制网格线
        leftYAxis.setDrawLabels(true) //是否显示文字
        //设置Y轴右侧样式
        rightYAxis.setDrawAxisLine(false) //是否绘制轴线
        rightYAxis.setDrawGridLines(false) //设置y轴上是否绘制网格线
        rightYAxis.setDrawLabels(false) //是否显示文字

        //设置X轴样式
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Later replaced by 1 when data is set.
        xAxis.axisMinimum = 0f
        xAxis.granularity = 1f
        //设置不显示X轴
        xAxis.setDrawGridLines(false) //是否绘制网格线
        xAxis.setDrawAxisLine(false) // 是否绘制轴线


        //设置Y轴从0开始
        leftYAxis.axisMinimum = 0f
        rightYAxis.axisMinimum = 0f

        //设置图例
        val l = mLineChart.legend
        l.form = Legend.LegendForm.CIRCLE
        // 大小
        l.textSize = 12f
        // 样式
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL

        l.setDrawInside(false)

        val description = mLineChart.description
        // An empty text leaves no description caption on the chart.
        description.text = "" //设置标签
    }
}
