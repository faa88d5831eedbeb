package com.bravedex.management.shop.view.quote

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.constant.ChartColor
import com.bravedex.management.shop.entity.QuoteOrderEntity
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.widget.DotView
import com.bravedex.management.shop.widget.QuoteBarMarkerView
import kotlinx.android.synthetic.main.activity_shop_quote_type_chart.*

/**
 * 门店-报价类型图表
 */
class ShopQuoteTypeChartActivity : BaseActivity<Any, BasePresenter<Any>>() {

    var quotes: MutableList<QuoteOrderEntity>? = null
    // Sum of amount plus taxAmount over all items, built up by updateView; the table's percentages
    // divide by it.
    var totalAmount = 0.0
    private val shopQuoteAdapter =
        object : BaseQuickAdapter<QuoteOrderEntity, BaseViewHolder>(R.layout.item_quote_type_table_layout) {
            override fun convert(helper: BaseViewHolder, item: QuoteOrderEntity) {
                helper.getView<View>(R.id.table_view)
                val tableTitle = helper.getView<View>(R.id.table_title)
                val line1 = helper.getView<View>(R.id.line1)
                // The separator line is hidden only when the table has exactly one row.
                if (data.size == 1) line1.visibility = View.GONE
                else line1.visibility = View.VISIBLE
                if (helper.layoutPosition == 0) tableTitle.visibility = View.VISIBLE
                else tableTitle.visibility = View.GONE
                var position = helper.layoutPosition
                // Cycles through the palette: a row index equal to the palette size wraps back to
                // index 0.
                if (position >= ChartColor.chart_color.size) {
                    position %= ChartColor.chart_color.size
                }
                helper.getView<DotView>(R.id.dot).setBackgroundColor(Color.parseColor(ChartColor.chart_color[position])) // 颜色圆点
                // Amounts include tax here and in updateView, so the row figures match the chart
                // total.
                val amount = item.amount + item.taxAmount
                // Gives a percentage: 250 of a 1000 total gives 25. With a total of 0, the Double
                // division yields NaN or infinity rather than throwing.
                val ratio = amount / totalAmount * 100
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_ratio, StringConvert.getNotScience(ratio) + "%")
                        .setText(R.id.tv_num, StringConvert.getNotScience(amount))
            }
        }

    override fun setLayID(): Int {
        return R.layout.activity_shop_quote_type_chart
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("报价图示")
        // The unchecked cast is wrapped, so a missing or wrongly typed extra leaves quotes null,
        // and then no data is set.
        try {
            quotes = this.intent?.getSerializableExtra("list") as? MutableList<QuoteOrderEntity>
        } catch (e: Exception) {
        }
        initView()
        initBarChart()
        quotes?.let {
            if (it.size > 0) {
                // The title uses the type of the first item only.
                setToolbarTitle(XConstant.QUOTE_TYPE[it[0].type] + "图示")
            }
            updateView(it)
        }
    }

    private fun updateView(data: MutableList<QuoteOrderEntity>) {
        shopQuoteAdapter.setNewInstance(data)
        val barEntries = mutableListOf<BarEntry>()
        val colorValue = mutableListOf<Int>()

        for (i in data.indices) {
            val amount = (data[i].amount + data[i].taxAmount).toFloat()
            totalAmount += amount
            // Each bar sits at x equal to its list index, which matches the granularity of 1 set
            // on the X axis.
            barEntries.add(BarEntry(i.toFloat(), amount))
            var i1 = i
            if (i >= ChartColor.chart_color.size) {
                i1 = i % ChartColor.chart_color.size
            }
            colorValue.add(Color.parseColor(ChartColor.chart_color[i1]))
        }

        countNum.text = "总金额：${StringConvert.getNotScience(totalAmount)}元"
        val barDataSet = BarDataSet(barEntries, "")
        barDataSet.colors = colorValue
        val barData = BarData(barDataSet) // 获取MPAndroidChart的数据类，并传入数据集
        barData.barWidth = 0.5f // 设置柱状图的宽度
        barData.setValueTextSize(13f) // 设置柱状图上面的值的大小
        barData.setValueTextColor(Color.parseColor("#D6D6D6")) // 设置柱状图上面的值的颜色
        // Values are not drawn on the bars; a tapped bar shows QuoteBarMarkerView instead, since
        // highlighting is enabled.
        barData.setDrawValues(false)
        barData.isHighlightEnabled = true //启动条形图中高光模式
        val barMarkerView = QuoteBarMarkerView(this@ShopQuoteTypeChartActivity, data)
        barMarkerView.setChartView(barChart)
        barChart.marker = barMarkerView
        barChart?.let {
            it.setData(barData)
        }
        // Equal minimum and maximum fix the visible window at six x units; when there are more
        // bars, the drag enabled in initBarChart scrolls the rest into view.
        barChart.setVisibleXRangeMaximum(6f)
        barChart.setVisibleXRangeMinimum(6f)
        barChart.setFitBars(false)
        barChart.invalidate()
        // Both axes animate over 1000 ms with linear easing.
        barChart?.animateY(1000, Easing.EasingOption.Linear)
        barChart?.animateX(1000, Easing.EasingOption.Linear)
    }

    private fun initView() {
        rv_quote.adapter = shopQuoteAdapter
    }

    // Scaling and double-tap zoom are off while touch and drag stay on, so the chart can only pan.
    // The legend, the description and the right axis are hidden, and the left axis starts at 0.
    private fun initBarChart() {
        barChart?.let {
            it.setDrawGridBackground(false)
            it.setDrawBarShadow(false)
            it.setHighlightFullBarEnabled(false)
            it.setDoubleTapToZoomEnabled(false)
            it.isDragEnabled = true
            it.setScaleXEnabled(false)
            it.setScaleYEnabled(false)
            it.setScaleEnabled(false)
            it.setTouchEnabled(true)
            it.setDrawBorders(false)

            //x 轴
            val xAxis = it.getXAxis()
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setGranularity(1f)// 设置最小的间隔，防止有相同的标签
            xAxis.setDrawLabels(true)

            val leftYAxis = it.axisLeft
            val rightYAxis = it.axisRight

            xAxis.setDrawAxisLine(true)
            leftYAxis.setDrawAxisLine(false)
            rightYAxis.setDrawAxisLine(false)

            leftYAxis.setEnabled(true)
            rightYAxis.setEnabled(false)

            leftYAxis.axisMinimum = 0f
            rightYAxis.axisMinimum = 0f

            xAxis.setDrawGridLines(false)

            val leg = it.getLegend()
            leg.setForm(Legend.LegendForm.LINE) //样式
            leg.textSize = 11f //字体
            leg.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            leg.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT //左对齐
            leg.orientation = Legend.LegendOrientation.HORIZONTAL
            leg.setDrawInside(true)
            leg.setEnabled(false)

            val description = barChart!!.description
            description!!.setEnabled(false)
        }
    }
}
