package com.bravedex.management.shop.view.quote

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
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

class SpendingHereActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var slMap: SerializableMap? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_quote_total_chart
    }

    override fun todo() {
        setToolbarTitle("支出图示")

        initBarChart()
        getData()
    }

    private fun getData() {

        val param: MutableMap<String, Any> = slMap?.map ?: mutableMapOf()
        QuoteModel().getAgreementsOutlay(param, object : OnHttpEntityListener<ShopQuoteEntity>() {
            override fun onSucceed(tag: Any?, result: ShopQuoteEntity) {
                updateView(result)
            }
        })
    }

    private fun updateView(quote: ShopQuoteEntity) {
        // The six amounts are added before formatting, so 10, 20, 0, 0, 5 and 5 show as the
        // formatted 40.
        findViewById<TextView>(R.id.countNum).text = "总金额：${StringConvert.getNotScience(quote.at1 + quote.at2 + quote.at3 + quote.at4 + quote.at5 + quote.at6)}"
        findViewById<AppCompatTextView>(R.id.tv_at1).text = StringConvert.getNotScience(quote.at1)
        findViewById<AppCompatTextView>(R.id.tv_at2).text = StringConvert.getNotScience(quote.at2)
        findViewById<AppCompatTextView>(R.id.tv_at3).text = StringConvert.getNotScience(quote.at3)
        findViewById<AppCompatTextView>(R.id.tv_at4).text = StringConvert.getNotScience(quote.at4)
        findViewById<AppCompatTextView>(R.id.tv_at5).text = StringConvert.getNotScience(quote.at5)
        findViewById<AppCompatTextView>(R.id.tv_at6).text = StringConvert.getNotScience(quote.at6)
        // The Float conversion serves only the chart; the text views above format the original
        // values.
        val values = floatArrayOf(
                quote.at1.toFloat(), quote.at2.toFloat(),
                quote.at3.toFloat(), quote.at4.toFloat(), quote.at5.toFloat(),quote.at6.toFloat())
        val colorList = listOf(Color.parseColor("#70A9FF"), Color.parseColor("#4AE2E4"), Color.parseColor("#FF8E4E"), Color.parseColor("#FF5050"), Color.parseColor("#DC4CDB"), Color.parseColor("#6D7DFF"))
        val sets = ArrayList<IBarDataSet>()

        // One data set per color lets each bar take its own color. Each set holds a single entry,
        // first placed at x = i.
        for (i in colorList.indices) {
            val entries = ArrayList<BarEntry>()
            entries.add(BarEntry(i.toFloat(), values[i]))

            val dataSet = BarDataSet(entries, getString(R.string.project_statistics))
            dataSet.color = colorList[i]
            sets.add(dataSet)
        }

        setData(sets)
    }

    private fun setData(iBarDataSets: ArrayList<IBarDataSet>) {

        val barData = BarData(iBarDataSets)
        barData.barWidth = 0.5f
        barData.setValueTextSize(13f)
        barData.setValueTextColor(Color.parseColor("#D6D6D6"))
        barData.setDrawValues(false)
        val groupSpace = 0f
        val barSpace = 0.5f
        // With bar width 0.5, bar space 0.5 and group space 0, a group spans (0.5 + 0.5) × 6 = 6,
        // matching the x range of 0 to 6. groupBars moves the one entry of set k to x = k + 0.5
        // and needs at least two sets; updateView always supplies six.
        barData.groupBars(0f, groupSpace, barSpace)
        barData.isHighlightEnabled = true
        findViewById<BarChart>(R.id.barChart)?.xAxis?.let {
            it.axisMinimum = 0f
            it.axisMaximum = 6f
            it.axisLineColor =  Color.parseColor("#D6D6D6")
            it.setCenterAxisLabels(true)
        }
        //设置数据
        findViewById<BarChart>(R.id.barChart)?.setData(barData)
        findViewById<BarChart>(R.id.barChart).setFitBars(false)
        findViewById<BarChart>(R.id.barChart).invalidate()
        //设置图表Y轴动画
        findViewById<BarChart>(R.id.barChart)?.animateY(1000, Easing.EasingOption.Linear)
        //设置图表X轴动画
        findViewById<BarChart>(R.id.barChart)?.animateX(1000, Easing.EasingOption.Linear)
    }


    /**
     * Runs before any data arrives and sets only interaction, axis, legend, description and marker
     * options.
     */
    private fun initBarChart() {
        val barChart = findViewById<BarChart>(R.id.barChart)
        barChart?.run {

            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setHighlightFullBarEnabled(false)
            //双击缩放
            isDoubleTapToZoomEnabled = false
            //拖拽
            setDragEnabled(false)
            //X缩放
            setScaleXEnabled(false)
            //Y缩放
            setScaleYEnabled(false)
            //XY缩放
            setScaleEnabled(false)

            // 设置不显示边框
            setDrawBorders(false)

            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // The same six labels, in the bar order used by colorList in updateView, go to the
            // axis formatter and to the marker.
            val xValues = mutableListOf("新装", "整改", "后加","维修","撤柜","其他")
            xAxis.valueFormatter = MyXFormatter(xValues)
            xAxis.setDrawLabels(true)
            val leftAxis = axisLeft
            val rightAxis = axisRight
            xAxis.setDrawAxisLine(true)
            //不显示左边的Y轴灰色线
            leftAxis.setDrawAxisLine(false)
            rightAxis.setDrawAxisLine(false)

            //设置Y轴只显示左边
            leftAxis.setEnabled(true)
            rightAxis.setEnabled(false)
            // Both y axes start at 0, so every bar is drawn from zero upward.
            leftAxis.axisMinimum = 0f
            rightAxis.axisMinimum = 0f

            xAxis.setDrawGridLines(false)
            //设置图例
            val legend = legend
            //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
            legend.form = Legend.LegendForm.LINE
            legend.textSize = 11f
            //显示位置 左下方
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            //图例水平排列
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.setDrawInside(true)
            //不显示图例
            legend.isEnabled = false
            //不显示Description(标签)
            val description = description
            description.isEnabled = false
            // setData enables highlighting, so tapping a bar brings up this marker, which receives
            // the label list and the chart view.
            val mv = BarMarkerView(this@SpendingHereActivity, xValues)
            mv.chartView = findViewById(R.id.barChart)
            marker = mv
        }
    }

}
