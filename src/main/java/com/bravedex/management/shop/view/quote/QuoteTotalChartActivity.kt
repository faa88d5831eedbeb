package com.bravedex.management.shop.view.quote

import android.graphics.Color

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.ShopQuoteEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.widget.BarMarkerView
import kotlinx.android.synthetic.main.activity_quote_total_chart.*

class QuoteTotalChartActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled from the launching intent's "filter" extra by the routing injector, and stays null
    // when that extra is missing.
    @Autowired(name = "filter")
    @JvmField
    var paramMap : SerializableMap? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("汇总图表")
        initBarChart()
        getData()
    }

    private fun getData() {
        val map = paramMap?.map ?: mutableMapOf()
        QuoteModel().getShopsOutlay(map, object : OnHttpEntityListener<ShopQuoteEntity>() {
            override fun onSucceed(tag: Any?, result: ShopQuoteEntity) {
                updateView(result)
            }
        })
    }

    private fun updateView(quote: ShopQuoteEntity) {
        // The total is the sum of the six raw amounts, formatted by the same converter as each
        // per-category field.
        countNum.text = "总金额：${StringConvert.getNotScience(quote.at1 + quote.at2 + quote.at3 + quote.at4 + quote.at5 + quote.at6)}"
        tv_at1.text = StringConvert.getNotScience(quote.at1)
        tv_at2.text = StringConvert.getNotScience(quote.at2)
        tv_at3.text = StringConvert.getNotScience(quote.at3)
        tv_at4.text = StringConvert.getNotScience(quote.at4)
        tv_at5.text = StringConvert.getNotScience(quote.at5)
        tv_at6.text = StringConvert.getNotScience(quote.at6)
        // Bar heights use Float copies of the amounts, while the text fields show the unconverted
        // values.
        val nums = floatArrayOf(quote.at1.toFloat(), quote.at2.toFloat(), quote.at3.toFloat(), quote.at4.toFloat(), quote.at5.toFloat(), quote.at6.toFloat())
        val colors = listOf("#70A9FF", "#4AE2E4", "#FF8E4E", "#FF5050", "#DC4CDB", "#6D7DFF").map {
            Color.parseColor(it)
        }
        val dataSets = ArrayList<IBarDataSet>()
        // Each category gets its own data set so every bar can carry its own color: bar i holds
        // amount at(i+1), and the getOrNull fallback draws a zero bar if there are more colors
        // than amounts.
        colors.forEachIndexed { index, _ ->
            val values: ArrayList<BarEntry> = arrayListOf()
            values.add(BarEntry(index.toFloat(), nums.getOrNull(index) ?: 0f))

            val set = BarDataSet(values, getString(R.string.project_statistics))
            set.color = colors[index]
            dataSets.add(set)
        }
        setData(dataSets)
    }

    private fun setData(iBarDataSets: ArrayList<IBarDataSet>) {
        val data = BarData(iBarDataSets)
        data.barWidth = 0.5f
        data.setValueTextSize(13f)
        data.setValueTextColor(Color.parseColor("#D6D6D6"))
        data.setDrawValues(false)

        // Grouping repositions the bars and ignores the x given at creation. With group space 0,
        // bar space 0.5 and bar width 0.5, the group width is 6 × (0.5 + 0.5) = 6, so the bars
        // centre at 0.5, 1.5 … 5.5, matching the 0 to 6 x range set below.
        data.groupBars(0f, 0f, 0.5f)

        // Enables taps so that the marker attached in initBarChart appears over the touched bar.
        data.isHighlightEnabled = true//使触摸可用

        val xAxis = barChart?.xAxis
        xAxis?.axisMinimum = 0f//设置X轴的最小值
        xAxis?.axisMaximum = 6f//设置X轴的最大值
        xAxis?.axisLineColor = Color.parseColor("#D6D6D6")
        xAxis?.setCenterAxisLabels(true)//将横坐标的标签居中到组之间的位置
        barChart?.data = data//设置数据
        barChart.setFitBars(false)//不使条形图适配X轴范围

        barChart.invalidate()

        barChart?.animateY(1000, Easing.EasingOption.Linear)//Y轴方向动画
        barChart?.animateX(1000, Easing.EasingOption.Linear)
    }

    // Called once before data loads; it fixes the chart in place by turning off zoom and drag,
    // shows only a zero-based left axis, hides the legend and description, and attaches the
    // marker.
    private fun initBarChart() {
        barChart?.let {
            it.setDrawGridBackground(false)//禁用网格背景
            it.setDrawBarShadow(false)//禁用在所有绘制栏后面绘制深色背景

            it.setHighlightFullBarEnabled(false)//在每个BarEntry列中启用/禁用突出显示

            //不可双击缩放
            it.setDoubleTapToZoomEnabled(false)
            //不可拖动
            it.setDragEnabled(false)
            //不可X轴缩放
            it.setScaleXEnabled(false)
            //不可Y轴缩放
            it.setScaleYEnabled(false)
            it.setScaleEnabled(false)

            //禁用外边框
            it.setDrawBorders(false)

            val xAxis = it.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // The same six labels go to the x formatter and to the marker, so their order must
            // stay aligned with the at1 to at6 bars.
            val labels = "新装 整改 后加 维修 撤柜 其他".split(" ").toMutableList()
            xAxis.valueFormatter = MyXFormatter(labels)
            xAxis.setDrawLabels(true)

            val leftAxis = it.axisLeft
            val rightAxis = it.axisRight

            //绘制X轴坐标线
            xAxis.setDrawAxisLine(true)
            //禁用左轴坐标线
            leftAxis.setDrawAxisLine(false)
            //禁用右轴坐标线
            rightAxis.setDrawAxisLine(false)

            //启用左轴
            leftAxis.isEnabled = true
            //禁用右轴标签
            rightAxis.isEnabled = false
            //设置左轴标签的最小值
            leftAxis.axisMinimum = 0f
            //设置右轴标签的最小值
            rightAxis.axisMinimum = 0f

            //不画X轴网格线
            xAxis.setDrawGridLines(false)

            //legend(label)
           val l = it.legend
            l.form = Legend.LegendForm.LINE
            l.textSize = 11f
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(true)
            //不显示图例
            l.setEnabled(false)

            //no description text
            //去掉说明
            it.description.isEnabled = false
            val mv = BarMarkerView(this, labels)
            // The marker keeps a reference to the chart so it can position itself within the
            // chart's bounds.
            mv.chartView = it
            it.marker = mv
        }
    }

    override fun setLayID(): Int = R.layout.activity_quote_total_chart
}
