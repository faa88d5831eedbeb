package com.bravedex.management.shop.view.quote

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuotationsEntity
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.utils.StringConvert
import kotlinx.android.synthetic.main.activity_quote_detail_chart.*

class QuoteDetailChartActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Running sum of getTaxIncluded plus getTax over the quotations, built in updateView and used
    // as the denominator for each table row's share.
    var total: Double = 0.0
    @JvmField
    var quoteEntity: QuoteEntity? = null

    private val tableAdapter by lazy {
        object :
            BaseQuickAdapter<QuotationsEntity, BaseViewHolder>(
                R.layout.item_quotations_table_layout,
                null
            ) {
            override fun convert(helper: BaseViewHolder, item: QuotationsEntity) {
                val tableTitle = helper.getView<View>(R.id.table_title)
                // Only the row at position 0 shows the header, so the header scrolls with the
                // list.
                if (helper.layoutPosition == 0) {
                    tableTitle.visibility = View.VISIBLE
                } else {
                    tableTitle.visibility = View.GONE
                }
                val taxIncluded = QuoteUtils.getTaxIncluded(item) + QuoteUtils.getTax(item)
                // With a total of 0, every share shows as 0.00%. For example, an amount of 250 out
                // of a total of 1000 gives a scale of 0.25, shown as "25.00%".
                val scale = if (this@QuoteDetailChartActivity.total == 0.0) 0.0 else taxIncluded / this@QuoteDetailChartActivity.total
                // String.format without a locale uses the device's default locale, so the decimal
                // separator can differ between devices.
                val s = String.format("%.2f", scale * 100)
                helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_scale, "$s%")
                    .setText(R.id.tv_amount, StringConvert.getNotScience(taxIncluded))
            }
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    // The chart is configured before updateView assigns data, so the styling is in place when the
    // data is first drawn.
    override fun todo() {
        setToolbarTitle("汇总图示")
        initView()
        updateView()
    }

    private fun initView() {
        initPieChart()
    }

    /**
     * 初始化饼图
     */
    private fun initPieChart() {
        // pieChart comes from the layout, and ?. skips all configuration if it is null.
        pieChart?.let {
            //是否使用百分比
            it.setUsePercentValues(false)
            val description = it.description
            description.isEnabled = false

            it.setExtraOffsets(10f, 10f, 10f, 10f)

            it.dragDecelerationFrictionCoef = 0.95f

            it.isDrawHoleEnabled = true
            it.setHoleColor(Color.WHITE)

            it.setTransparentCircleColor(Color.WHITE)
            it.setTransparentCircleAlpha(110)

            // The hole takes 65% of the radius, leaving a ring, and a transparent circle radius of
            // 0 hides the translucent band around the hole.
            it.holeRadius = 65f
            it.transparentCircleRadius = 0f

            it.setDrawCenterText(false)

            // A rotation of 270 degrees places the first slice's start at the top.
            it.rotationAngle = 270f
            it.isRotationEnabled = true
            it.isHighlightPerTapEnabled = true

            val l = it.legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.setDrawInside(false)
            l.xEntrySpace = 7f
            l.yEntrySpace = 0f
            l.yOffset = 0f
            // The legend is disabled after its layout is set, so those settings matter only if it
            // is enabled again.
            l.isEnabled = false
            it.setDrawEntryLabels(false)
            it.setEntryLabelColor(Color.WHITE)
            it.setEntryLabelTextSize(12f)
        }
    }

    private fun updateView() {
        quoteEntity?.let {

            rv_table.adapter = tableAdapter

            val values = mutableListOf<PieEntry>()
            // A null quotations list leaves total at 0 and values empty.
            it.quotations?.forEach { quotation ->
                total += QuoteUtils.getTaxIncluded(quotation) + QuoteUtils.getTax(quotation)
                // Each slice uses the same amount as its table row, converted to Float, so slice
                // sizes match the table's percentages.
                values.add(PieEntry(((QuoteUtils.getTaxIncluded(quotation) + QuoteUtils.getTax(quotation)).toFloat())))
            }
            tv_total.text = "含税金额合计：${StringConvert.getNotScience(total)}元"
            // This call comes after the loop so that convert divides by the finished total.
            tableAdapter.setNewInstance(it.quotations)
            setPieData(values)
        }

    }

    /**
     * 饼图
     */
    private fun setPieData(values: MutableList<PieEntry>) {
        // The three palette colors cycle by the quotation's index.
        val colors = mutableListOf(
            ContextCompat.getColor(this, R.color.b1),
            ContextCompat.getColor(this, R.color.b2),
            ContextCompat.getColor(this, R.color.b4)
        )

        //颜色
        val colorList = mutableListOf<Int>()
        val showValues = mutableListOf<PieEntry>()
        // The index i counts every quotation, including skipped ones. For amounts [5, 0, 3], the
        // two slices get colors[0] and colors[2].
        for (i in values.indices) {
            // Non-positive amounts are dropped from both the slices and the color list, which
            // keeps the two lists the same length.
            if (values[i].value > 0) {
                colorList.add(colors[i % colors.size])
                showValues.add(values[i])
            }
        }
        /*
        *需要显示的分类
        */
        val pieDataSet = PieDataSet(showValues, "")
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 0f
        pieDataSet.colors = colorList
        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        // A single slice fills the whole ring, so "100%" is drawn in the center instead.
        if (showValues.size == 1) {
            pieChart?.centerText = "100%"
            pieChart?.setCenterTextSize(12f)
            pieChart?.setCenterTextColor(Color.parseColor("#000000"))
            pieChart?.setDrawCenterText(true)
            pieData.setDrawValues(false)

        }
        pieData.setDrawValues(false)
        pieChart?.data = pieData
        // undo all highlights
        pieChart?.highlightValues(null)
        pieChart?.setNoDataText(getString(R.string.no_relevant_information_to_show))
        pieChart?.invalidate()
        // Runs a 1400 ms eased Y animation after the new data is assigned.
        pieChart?.animateY(1400, Easing.EasingOption.EaseInOutQuad)
    }

    override fun setLayID(): Int {
        return R.layout.activity_quote_detail_chart
    }

}
