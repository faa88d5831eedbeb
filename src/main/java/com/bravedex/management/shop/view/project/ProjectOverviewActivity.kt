package com.bravedex.management.shop.view.project

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ProjectOverview2Entity
import com.bravedex.management.shop.entity.filter.ProjectOverViewFilter
import com.bravedex.management.shop.mvp.contract.ProjectOverviewContract
import com.bravedex.management.shop.mvp.presenter.ProjectOverviewPresenter
import com.norbemex.baselibrary.utils.DateUtil

import java.text.NumberFormat

class ProjectOverviewActivity : BaseActivity<ProjectOverviewContract.View, ProjectOverviewPresenter>(),ProjectOverviewContract.View {
    /**
     * Four slice colours, one per status entry, in the order each chart's entries are added; null
     * until initColors runs.
     */
    var mColors:MutableList<Int>? = null
    var filter = ProjectOverViewFilter()
    override fun initPresenter(): ProjectOverviewPresenter =ProjectOverviewPresenter()

    override fun todo() {
        setToolbarTitle("项目概览")
        setRightText(getString(R.string.filter))
        setRightTextClickListener(View.OnClickListener {
            // Sends the filter as a Serializable with request code BASE_CODE. Changes come back as
            // a new object in onActivityResult.
            ARouter.getInstance()
                    .build("/App/ProjectOverViewFilter")
                    .withSerializable("filter",filter)
                    .navigation(this@ProjectOverviewActivity,IntentConstant.BASE_CODE)

        })
        initColors()
        // The first query covers the current year; storing the same dates in filter means the
        // filter screen opens with the range actually shown.
        val timeBgn = DateUtil.getYearStart()
        val timeDue = DateUtil.getYearEnd()
        filter.bgn = timeBgn
        filter.due = timeDue
        val pieAreaChart = findViewById<PieChart>(R.id.pie_chart_area)
        initPieChart(pieAreaChart)
        val pieQuantityChart = findViewById<PieChart>(R.id.pie_chart_quantity)
        initPieChart(pieQuantityChart)
        val pieOrderChart = findViewById<PieChart>(R.id.pie_chart_order)
        initPieChart(pieOrderChart)
        getProjectOverView(timeBgn,timeDue,filter.type)
    }

    /**
     * Writes the period label before the request goes out, so the label shows the requested range
     * no matter when or whether data comes back.
     */
    private fun getProjectOverView(bgnStr:String,dueStr:String,type:Int){
        findViewById<TextView>(R.id.tv_period).text = "$bgnStr~$dueStr"
        presenter?.getProjectOverview(bgnStr, dueStr, type)
    }

    private fun initColors() {
        mColors = mutableListOf(
                ContextCompat.getColor(this@ProjectOverviewActivity,R.color.color_56B7FE),
                ContextCompat.getColor(this@ProjectOverviewActivity,R.color.color_FFAD43),
                ContextCompat.getColor(this@ProjectOverviewActivity,R.color.color_23D19A),
                ContextCompat.getColor(this@ProjectOverviewActivity,R.color.color_944CFF)
            )

    }

    override fun onShowProjectOverview(projectOverview: ProjectOverview2Entity) {
        // Area数据
        findViewById<TextView>(R.id.tv_area_ratio_todo).text = "未开工 | ${getPercent(
            projectOverview.todoArea.toInt(), projectOverview.area.toInt())}"
        findViewById<TextView>(R.id.tv_area_todo).text = "${projectOverview.todoArea.toInt()}"

        findViewById<TextView>(R.id.tv_area_ratio_delay).text = "已超期 | ${getPercent(
            projectOverview.delayArea.toInt(), projectOverview.area.toInt())}"
        findViewById<TextView>(R.id.tv_area_delay).text = "${projectOverview.delayArea.toInt()}"

        findViewById<TextView>(R.id.tv_area_ratio_done).text = "已竣工 | ${getPercent(
            projectOverview.doneArea.toInt(), projectOverview.area.toInt())}"
        findViewById<TextView>(R.id.tv_area_done).text = "${projectOverview.doneArea.toInt()}"

        findViewById<TextView>(R.id.tv_area_ratio_doing).text = "施工中 | ${getPercent(
            projectOverview.doingArea.toInt(), projectOverview.area.toInt())}"
        findViewById<TextView>(R.id.tv_area_doing).text = "${projectOverview.doingArea.toInt()}"

        findViewById<TextView>(R.id.tv_project_area).text = "项目总面积:${projectOverview.area.toInt()}㎡"

        // The slices use the raw float values, not the truncated ones, so slice sizes can differ
        // slightly from the percentages in the text rows.
        val area_todo = PieEntry(projectOverview.todoArea, getString(R.string.plan))
        val area_delay = PieEntry(projectOverview.delayArea, getString(R.string.implement))
        val area_done = PieEntry(projectOverview.doneArea, getString(R.string.completion))
        val area_doing = PieEntry(projectOverview.doingArea, getString(R.string.delay))
        val area_pie_data = ArrayList<PieEntry>()
        area_pie_data.add(area_todo)
        area_pie_data.add(area_delay)
        area_pie_data.add(area_done)
        area_pie_data.add(area_doing)
        setPieChart(findViewById(R.id.pie_chart_area), area_pie_data)
        // Quantity数据
        findViewById<TextView>(R.id.tv_quantity_ratio_todo).text = "未开工 | ${getPercent(
            projectOverview.todoQty.toInt(), projectOverview.quantity.toInt())}"
        findViewById<TextView>(R.id.tv_quantity_todo).text = "${projectOverview.todoQty.toInt()}"

        findViewById<TextView>(R.id.tv_quantity_ratio_delay).text = "已超期 | ${getPercent(
            projectOverview.delayQty.toInt(), projectOverview.quantity.toInt())}"
        findViewById<TextView>(R.id.tv_quantity_delay).text = "${projectOverview.delayQty.toInt()}"

        findViewById<TextView>(R.id.tv_quantity_ratio_done).text = "已竣工 | ${getPercent(
            projectOverview.doneQty.toInt(), projectOverview.quantity.toInt())}"
        findViewById<TextView>(R.id.tv_quantity_done).text = "${projectOverview.doneQty.toInt()}"

        findViewById<TextView>(R.id.tv_quantity_ratio_doing).text = "施工中 | ${getPercent(
            projectOverview.doingQty.toInt(), projectOverview.quantity.toInt())}"
        findViewById<TextView>(R.id.tv_quantity_doing).text = "${projectOverview.doingQty.toInt()}"

        findViewById<TextView>(R.id.tv_project_number).text = "项目总数量:${projectOverview.quantity.toInt()}个"

        val quantity_todo = PieEntry(projectOverview.todoQty, getString(R.string.plan))
        val quantity_delay = PieEntry(projectOverview.delayQty, getString(R.string.implement))
        val quantity_done = PieEntry(projectOverview.doneQty, getString(R.string.completion))
        val quantity_doing = PieEntry(projectOverview.doingQty, getString(R.string.delay))
        val quantity_pie_data = ArrayList<PieEntry>()
        quantity_pie_data.add(quantity_todo)
        quantity_pie_data.add(quantity_delay)
        quantity_pie_data.add(quantity_done)
        quantity_pie_data.add(quantity_doing)
        setPieChart(findViewById(R.id.pie_chart_quantity), quantity_pie_data)
        // Order数据
        findViewById<TextView>(R.id.tv_order_ratio_todo).text = "未开工 | ${getPercent(projectOverview.todoOrders.toInt(),projectOverview.orders())}"
        findViewById<TextView>(R.id.tv_order_todo).text = "${projectOverview.todoOrders.toInt()}"

        findViewById<TextView>(R.id.tv_order_ratio_delay).text = "已超期 | ${getPercent(projectOverview.delayOrders.toInt(),projectOverview.orders())}"
        findViewById<TextView>(R.id.tv_order_delay).text = "${projectOverview.delayOrders.toInt()}"

        findViewById<TextView>(R.id.tv_order_ratio_done).text = "已竣工 | ${getPercent(projectOverview.doneOrders.toInt(),projectOverview.orders())}"
        findViewById<TextView>(R.id.tv_order_done).text = "${projectOverview.doneOrders.toInt()}"

        findViewById<TextView>(R.id.tv_order_ratio_doing).text = "施工中 | ${getPercent(projectOverview.doingOrders.toInt(),projectOverview.orders())}"
        findViewById<TextView>(R.id.tv_order_doing).text = "${projectOverview.doingOrders.toInt()}"

        findViewById<TextView>(R.id.tv_order_number).text = "订单总数量:${projectOverview.orders()}个"

        val order_todo = PieEntry(projectOverview.todoOrders, getString(R.string.plan))
        val order_delay = PieEntry(projectOverview.delayOrders, getString(R.string.implement))
        val order_done = PieEntry(projectOverview.doneOrders, getString(R.string.completion))
        val order_doing = PieEntry(projectOverview.doingOrders, getString(R.string.delay))
        val order_pie_data = ArrayList<PieEntry>()
        order_pie_data.add(order_todo)
        order_pie_data.add(order_delay)
        order_pie_data.add(order_done)
        order_pie_data.add(order_doing)
        setPieChart(findViewById(R.id.pie_chart_order), order_pie_data)
    }



    /**
     * Gives num as a share of totalPeople, formatted as a locale percentage with at least two
     * decimals; a zero total yields 0 rather than dividing by zero. For example, num 3 and total 8
     * give 0.375, shown as 37.50% in an English locale.
     */
    private fun getPercent(num:Int, totalPeople:Int): String {
        val result = if (totalPeople == 0){
            0.0
        }else{
            // Multiplying by 1.0 makes the division floating point; integer division would give 0
            // for any share below the whole.
            num * 1.0/totalPeople
        }

        //获取格式化对象
        val pNum = NumberFormat.getPercentInstance()
        //设置最少小数位数
        pNum.minimumFractionDigits = 2
        return  pNum.format(result)
    }
    /**
     * Styles a chart once, before any data: no description, a white hole covering 65% of the
     * radius so it draws as a ring, no translucent circle, and a 270 degree rotation so the first
     * slice starts at the top. Entry labels are off and the legend is disabled, so the text rows
     * on the screen carry the numbers.
     */
    private fun initPieChart(chart:PieChart) {
        chart.setUsePercentValues(false)
        val description = chart.description
        description.isEnabled = false
        chart.setExtraOffsets(10f, 10f, 10f, 10f)
        chart.dragDecelerationFrictionCoef = 0.95f
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        chart.holeRadius = 65f
        chart.transparentCircleRadius = 0f
        chart.setDrawCenterText(false)
        chart.rotationAngle = 270f
        chart.isRotationEnabled = true
        chart.isHighlightPerTapEnabled = true
        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.xEntrySpace = 7f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f
        legend.isEnabled = false
        chart.setDrawEntryLabels(false)
        chart.setEntryLabelColor(Color.WHITE)
        chart.setEntryLabelTextSize(12f)
    }

    /**
     * Besides the placeholder case noted below, the caller's list is changed when all values are
     * zero: it is cleared and ends up holding only the single placeholder entry. Non-zero data is
     * drawn in mColors and animated, while the placeholder is drawn at once.
     */
    private fun setPieChart(mPieChart: PieChart, pie_data: MutableList<PieEntry>) {
        var allZero = true
        for (pieEntry in pie_data) {
            if (pieEntry.value != 0f) {
                allZero = false
            }
        }
        // 全部为0时显示一个灰色的占位圆环
        val pieDataSet: PieDataSet = if (allZero) {
            pie_data.clear()
            // The value 100 has no meaning of its own: a lone slice fills the whole ring whatever
            // its size.
            pie_data.add(PieEntry(100f))
            PieDataSet(pie_data, "")
        } else {
            PieDataSet(pie_data, "")
        }
        pieDataSet.sliceSpace = 0f
        // With selectionShift 0, a tapped slice does not move outward from the ring.
        pieDataSet.selectionShift = 0f
        if (allZero) {
            pieDataSet.colors = mutableListOf(Color.parseColor("#FFEEF0F5"))
        }else{
            // Colours are applied by index, so the four entries get the four colours in order; a
            // fifth entry would reuse the first colour.
            pieDataSet.colors = mColors
        }

        val data = PieData(pieDataSet)
        // Slice values are not drawn on the chart, matching setDrawEntryLabels(false) in
        // initPieChart.
        data.setDrawValues(false)

        mPieChart.data = data
        // Clears any slice selected on the previous data, since old highlight indices may now
        // point at different entries.
        mPieChart.highlightValues(null)
        // The no-data text only appears while a chart has no data set assigned.
        mPieChart.setNoDataText(getString(R.string.no_relevant_information_to_show))
        mPieChart.invalidate()
        if (!allZero) {
            // Grows the ring over 1400 ms each time new non-zero data arrives, including after a
            // filter change.
            mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        }

    }

    override fun setLayID()=R.layout.activity_project_overview

    /**
     * Only resultCode CHECK_OVERVIEW_FILTER_RESULT_CODE is handled here, and a result with no
     * Intent is ignored. If the "filter" extra is missing or has another type, a new
     * ProjectOverViewFilter replaces the current one before the query runs again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null){
            return
        }
        //筛选页返回的条件
        if (resultCode == IntentConstant.CHECK_OVERVIEW_FILTER_RESULT_CODE){
            filter = (data.getSerializableExtra("filter") as? ProjectOverViewFilter)?:ProjectOverViewFilter()
            // Queries with the returned filter's own dates and type, so the period label and the
            // charts follow what was picked on the filter screen.
            getProjectOverView(filter.bgn,filter.due,filter.type)
        }
    }
}
