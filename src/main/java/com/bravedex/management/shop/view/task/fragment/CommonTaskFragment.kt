/*
 * Base screen for task lists that pairs a RecyclerView of TaskEntity rows with four status
 * counters and a donut pie chart. When the view is created, initView wires up the list, the click
 * hooks and the colored status dots, then draws an all-zero chart so the screen starts in its
 * empty state. Subclasses supply the presenter and react to row and status taps through the open
 * hooks. They push data in through setNewTasks, addTasks and showTaskNumbers. The four TextViews
 * in views and the four colors in mColors line up by index with the status keys "1" to "4", so
 * showTaskNumbers depends on initView having run first.
 */
package com.bravedex.management.shop.view.task.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CompanyTaskAdapter
import com.bravedex.management.shop.entity.TaskEntity

abstract class CommonTaskFragment<V : Any?, T : BasePresenter<V>> : BaseFragment<V, T>() {

    var views: List<TextView> = emptyList()

    /**
     * Slice and dot colors, aligned by index with views. They are only assigned when hostAct is
     * non-null.
     */
    private lateinit var mColors: List<Int>

    /**
     * Shared with subclasses. It starts empty and is filled through setNewTasks and addTasks.
     */
    val taskAdapter = CompanyTaskAdapter(ArrayList())
    override fun setLayID(): Int {
        return R.layout.fragment_common_task
    }

    override fun initPresenter(): T {
        return this.getPresenter()
    }

    abstract fun getPresenter(): T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val rvTasks: RecyclerView = requireView().findViewById(R.id.rv_task)
        rvTasks.layoutManager = LinearLayoutManager(hostAct)
        rvTasks.adapter = taskAdapter
        rvTasks.isNestedScrollingEnabled = false
        // The cast gives subclasses a typed adapter, so they can read TaskEntity items by
        // position.
        taskAdapter.setOnItemClickListener { adapter, view, position ->
            onRvItemClickListener(adapter as BaseQuickAdapter<TaskEntity, BaseViewHolder>, view, position)
        }
        views = listOf<TextView>(
            requireView().findViewById(R.id.task_todo),
            requireView().findViewById(R.id.task_doing),
            requireView().findViewById(R.id.task_delay),
            requireView().findViewById(R.id.task_done)
        )
        views.forEach { view -> view.setOnClickListener { onClickStatusView(it) } }
        if (hostAct != null) {
            mColors = listOf(
                ContextCompat.getColor(hostAct!!, R.color.b1),
                ContextCompat.getColor(hostAct!!, R.color.b2),
                ContextCompat.getColor(hostAct!!, R.color.b3),
                ContextCompat.getColor(hostAct!!, R.color.b4)
            )
        }
        val v1 = requireView().findViewById<View>(R.id.round_todo)
        val v2 = requireView().findViewById<View>(R.id.round_doing)
        val v3 = requireView().findViewById<View>(R.id.round_delay)
        val v4 = requireView().findViewById<View>(R.id.round_done)
        val views1 = listOf<View>(v1, v2, v3, v4)
        // Each status dot gets the color of the pie slice for the same status, so dot i and slice
        // i match.
        for (i in mColors.indices) {
            setRoundColor(views1[i], mColors[i])
        }
        // An empty map makes every count 0, so the counters read "title: 0" and the chart shows
        // the grey placeholder ring instead of staying blank.
        showTaskNumbers(LinkedHashMap())
    }

    open fun onRvItemClickListener(adapter: BaseQuickAdapter<TaskEntity, BaseViewHolder>, view: View, position: Int) {

    }

    open fun onClickStatusView(v: View) {}

    /**
     * Tints a dot's background in place. Backgrounds that are not a GradientDrawable are left
     * unchanged.
     */
    private fun setRoundColor(view: View?, color: Int) {
        if (view == null) { // 基本的非null检查
            return
        }
        // 关键步骤1：创建可变副本以避免影响共享drawable
        val mutableDrawable = view.background.mutate()
        // 关键步骤2：安全转换并设置颜色
        if (mutableDrawable is GradientDrawable) {
            mutableDrawable.setColor(color)
        }
    }

    /**
     * Draws the four status counts as a donut chart and writes "title: count" into each counter.
     * Missing keys count as 0, and a null map leaves both the chart and the counters untouched.
     */
    fun showTaskNumbers(result: Map<String, Int>?) {
        if (hostAct == null) {
            return
        }
        val entries: MutableList<PieEntry> = mutableListOf()
        val statistical = resources.getStringArray(R.array.taskStatisticalTitle)
        if (result != null) {
            val l1 = result["1"] ?: 0
            val l2 = result["2"] ?: 0
            val l3 = result["3"] ?: 0
            val l4 = result["4"] ?: 0
            // This order fixes the order of slices, labels and counters, so the
            // taskStatisticalTitle array must list at least four titles in the same order.
            val numbers = listOf<Int>(l1, l2, l3, l4)
            numbers.forEachIndexed { index, _ ->
                entries.add(PieEntry(numbers[index].toFloat(), statistical[index]))
                views[index].text = "${statistical[index]}: ${numbers[index]}"
            }
            // For example, counts 0,0,0,0 give isZero true, while counts 3,0,1,0 give false and
            // two colored slices sized 3 and 1.
            var isZero = true
            entries.forEach { isZero = isZero && it.value == 0f }
            var dataSet: PieDataSet
            // A chart whose entries all equal 0 has nothing to draw, so one full-size entry in
            // light grey stands in as an empty ring.
            if (isZero) {
                entries.clear()
                entries.add(PieEntry(100f))
                dataSet = PieDataSet(entries, "")
                dataSet.colors = mutableListOf(Color.parseColor("#FFEEF0F5"))
            } else {
                dataSet = PieDataSet(entries, "")
                dataSet.colors = mColors
            }
            val data = PieData(dataSet)
            data.setValueTextColor(ContextCompat.getColor(hostAct!!, R.color.common_white))
            data.setValueTextSize(11f)
            val chart = requireView().findViewById<PieChart>(R.id.picChart)
            chart.setDrawEntryLabels(false) // 隐藏文字标签
            chart.isHighlightPerTapEnabled = false // 禁用点击高亮
            data.setDrawValues(false)
            val description = Description()
            description.text = ""
            chart.description = description
            chart.data = data
            data.setDrawValues(false)
            chart.setDrawSliceText(false)
            // Clears any earlier highlight so a redraw never keeps a selected slice.
            chart.highlightValues(null)
            chart.setNoDataText(getString(R.string.the_project_has_no_tasks_yet))
            val l = chart.legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l.orientation = Legend.LegendOrientation.VERTICAL
            l.setDrawInside(false)
            l.xEntrySpace = 7f
            l.yEntrySpace = 0f
            l.yOffset = 0f
            l.isEnabled = false
            chart.setDrawEntryLabels(false)
            chart.rotationAngle = 0f
            chart.holeRadius = 70f
            chart.invalidate()
            // Animating only real data keeps the placeholder ring from spinning in on every empty
            // refresh.
            if (!isZero) chart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        }
    }

    /**
     * Replaces the current rows with the given list. A null list is ignored and the current rows
     * stay.
     */
    fun setNewTasks(tasks: MutableList<TaskEntity>?) {
        tasks?.let {
            taskAdapter.setNewInstance(tasks)
        }
    }

    /**
     * Appends a page after the current rows. A null list is ignored.
     */
    fun addTasks(tasks: MutableList<TaskEntity>?) {
        tasks?.let {
            taskAdapter.addData(tasks)
        }
    }

    companion object {
        const val MY_TASK = 0
        const val ORDER_TASK = 1
    }

}
