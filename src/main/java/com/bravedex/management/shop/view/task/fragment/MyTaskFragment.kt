/*
 * Shows either the tasks the user received or the tasks the user assigned, chosen once from the
 * isMy argument. They appear as a paged list, a pie chart and four labelled counts, one per
 * status. initUi wires pull-to-refresh, load-more, item clicks and the four status views. getTasks
 * and getTaskNumbers build parameter maps with getFrom and call TaskModel directly. Task replies
 * reach the adapter through tasksHttpCall, which keeps params_offset as the next page index and
 * drops replies for a status no longer selected. Count replies are parsed by taskNumberHttpCall
 * and drawn by showTaskNumbers, and a REFRESH_TASKS event on the bus triggers a full refresh.
 */
package com.bravedex.management.shop.view.task.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CompanyTaskAdapter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.model.TaskModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.TaskHelper
import com.solsaza.baselib.eventbus.EventMessage
import com.solsaza.baselib.gson.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的任务
 */
class MyTaskFragment : BaseFragment<Any, BasePresenter<Any>>() {
    /** 是否是我的任务  */
    private var isMy = true

    /** 接口参数  */
    private var params_offset = 0
    private var params_status = 0
    /**
     * Page size used to turn the page index into a row offset in getFrom.
     */
    private var params_pszie = 20
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without arguments isMy stays true, so the received-task endpoints are used.
            isMy = requireArguments().getBoolean(IS_MY)
        }
    }

    private lateinit var mColors: List<Int>
    /**
     * Builds the views before the first requests, because the reply handlers write into
     * taskAdapter, views and the chart.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initUi()
        getTasks()
        getTaskNumbers()
    }


    private fun initUi() {
        // Pull-to-refresh goes back to page 0, which makes the reply replace the list, and it also
        // reloads the counts. Load-more only fetches the next page of the current status.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            params_offset = 0
            getTasks()
            getTaskNumbers()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refreshLayout: RefreshLayout -> getTasks() }
        val rv_task = requireView().findViewById<RecyclerView>(R.id.rv_task)
        rv_task.adapter = taskAdapter
        taskAdapter.setEmptyView(getEmptyView(text = "暂无任务哦～"))
        // A task in status 2 whose manager is the current user opens the operation screen with a
        // NotificationEntity built from 1 and the task id. Every other task opens the read-only
        // detail route.
        taskAdapter.setOnItemClickListener { adapter, view, position: Int ->
            val entity = taskAdapter.data.get(position)
            if (entity != null) {
                if (entity.status == 2 && TaskHelper.isCurrentUser(entity.manager)) {
                    ARouter.getInstance().build("/App/NotificationTaskOperation")
                        .withSerializable(
                            "bean",
                            NotificationEntity(1, entity.id)
                        ).navigation()
                } else {
                    ARouter.getInstance().build("/App/TaskDetails")
                        .withSerializable("bean", entity).navigation()
                }
            }
        }
        if (hostAct != null) {
            mColors = listOf(
                ContextCompat.getColor(hostAct, R.color.b1),
                ContextCompat.getColor(hostAct, R.color.b2),
                ContextCompat.getColor(hostAct, R.color.b3),
                ContextCompat.getColor(hostAct, R.color.b4)
            )
        }
        val roundViews: List<View?> = listOf(
            requireView().findViewById<View>(R.id.round_todo),
            requireView().findViewById(R.id.round_doing),
            requireView().findViewById(R.id.round_delay),
            requireView().findViewById(R.id.round_done)
        )
        // Pairs colour i with round view i, so both lists must keep the same order and length.
        for (i in mColors.indices) {
            val i2: Int = mColors.get(i)
            val roundView = roundViews.get(i)
            setRoundColor(roundView, i2)
        }
        views = listOf<TextView>(
            requireView().findViewById(R.id.task_todo),
            requireView().findViewById(R.id.task_doing),
            requireView().findViewById(R.id.task_delay),
            requireView().findViewById(R.id.task_done)
        )
        for (view in views) {
            view.setOnClickListener {
                onClickStatusView(view)
            }
        }
    }

    private fun setRoundColor(view: View?, @ColorInt color: Int) {
        if (view == null) {
            return
        }
        // mutate gives this view its own drawable state, so recolouring one dot does not change
        // other views that share the same background resource.
        val drawable =
            view.background.mutate()
        // Only shape drawables are recoloured; any other background is left as it is.
        if (drawable is GradientDrawable) {
            val shapeDrawable =
                drawable
            shapeDrawable.setColor(color)
        }
    }

    /** 隐藏刷新视图  */
    fun hideRefreshLayout() {
        // Stops both the refresh and the load-more indicators, because a reply can come from
        // either gesture.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    /** 设置View的点击监听  */
    var views: List<TextView> = emptyList()
    /**
     * Each branch selects a status and resets to page 0, so the next reply replaces the list
     * instead of appending to it.
     */
    fun onClickStatusView(v: View) {
        when (v.id) {
            R.id.task_todo -> {
                params_status = 1
                params_offset = 0
                getTasks()
            }
            R.id.task_delay -> {
                params_status = 3
                params_offset = 0
                getTasks()
            }
            R.id.task_doing -> {
                params_status = 2
                params_offset = 0
                getTasks()
            }
            R.id.task_done -> {
                params_status = 4
                params_offset = 0
                getTasks()
            }
        }
    }

    /** 接口数据  */
    val taskAdapter: CompanyTaskAdapter = CompanyTaskAdapter(ArrayList<TaskEntity>())

    /** 获取参数集合  */
    private fun getFrom(isNumber: Boolean): Map<String, Any> {
        // LinkedHashMap keeps the parameters in insertion order: status, offset, then numbers.
        val from: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        from.put("status", params_status)
        // Row offset sent to the server. For example, page index 2 with a page size of 20 gives
        // 40.
        from.put("offset", (params_offset * params_pszie))
        if (isNumber) {
            // The same endpoint is used for the counts; this extra flag is the only difference
            // from a list request.
            from.put("numbers",1)
        }
        return from
    }

    /** 获取任务列表  */
    private fun getTasks() {
        if (isMy) {
            // The listener captures the page index and status at request time, so a late reply can
            // be checked against the current selection.
            TaskModel().getReceivedTasks(getFrom(false), tasksHttpCall(params_offset, params_status))
        } else {
            TaskModel().getAssignedTasks(getFrom(false), tasksHttpCall(params_offset, params_status))
        }
    }

    /** 获取任务数量  */
    private fun getTaskNumbers() {
        if (isMy) {
            TaskModel().getReceivedTasks(getFrom(true), taskNumberHttpCall)
        } else {
            TaskModel().getAssignedTasks(getFrom(true), taskNumberHttpCall)
        }
    }

    /**
     * Returns a new listener per request. The offset and status it captured decide whether the
     * reply replaces or appends, and whether it is still wanted.
     */
    private fun tasksHttpCall(offset: Int, status: Int): OnHttpEntitysListener<TaskEntity> =
        object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(
                tag: Any?,
                dataList: MutableList<TaskEntity>
            ) {
                // Runs before the status check, so the spinner stops even when the reply is then
                // dropped.
                hideRefreshLayout()
                // A reply for a status that is no longer selected is dropped.
                if (status != params_status) return
                if (offset == 0) taskAdapter.setNewInstance(dataList) else taskAdapter.addData(
                    dataList
                )
                // The next page is taken from the captured offset rather than incremented in
                // place. A reply for page 2 sets params_offset to 3, and the next load-more asks
                // for offset 60.
                params_offset = offset + 1
            }
        }

    private val taskNumberHttpCall: OnHttpSuccessListener = object : OnHttpSuccessListener() {
        override fun onSuccess(tag: Any?, response: String?) {
            try {
                // Parses the raw JSON into a map from status key to count. Any failure is caught
                // and ignored, which leaves the chart and labels unchanged.
                val numbers =
                    GsonUtils.fromJson<Any>(
                        response,
                        object : TypeToken<Map<String, Int>>() {}.getType()
                    ) as MutableMap<String, Int>
                showTaskNumbers(numbers)
            } catch (e: Exception) {
            }
        }
    }

    /** 设置数据到 picChart 上  */
    fun showTaskNumbers(map: Map<String, Int>?) {
        // Returns before touching resources when the fragment has no host; a null map also changes
        // nothing.
        if (hostAct == null) {
            return
        }
        val entries = ArrayList<PieEntry>()
        //添加数据
        val titles = resources.getStringArray(R.array.taskStatisticalTitle)
        if (map != null) {
            // Keys missing from the map count as 0. The titles array must hold at least four
            // entries, because it is indexed 0 to 3.
            val nums: List<Int> = listOf(
                map.get("1") ?: 0,
                map.get("2") ?: 0,
                map.get("3") ?: 0,
                map.get("4") ?: 0
            )
            for (i in nums.indices) {
                entries.add(PieEntry(nums.get(i).toFloat(), titles.get(i)))
                views.get(i).setText(titles.get(i) + ": " + (nums.get(i).toString()))
            }
            // True only when all four counts are 0.
            var isEmptAry = true
            for (pieEntry in entries) {
                if (pieEntry.getValue() != 0f) {
                    isEmptAry = false
                }
            }
            //创建数据集
            val pieDataSet: PieDataSet
            if (isEmptAry) {
                // With no tasks, the chart draws one full grey ring instead of four empty slices.
                entries.clear()
                entries.add(PieEntry(100f))
                pieDataSet =
                    PieDataSet(entries, "")
                pieDataSet.setColors(mutableListOf<Int?>(Color.parseColor("#FFEEF0F5")))
            } else {
                //创建数据集
                pieDataSet =
                    PieDataSet(entries, "")
                // Real data uses the status colours, one per entry in the same order as nums.
                pieDataSet.setColors(mColors)
            }
            //创建pieData 设置显示数据
            val pieData = PieData(pieDataSet)
            pieData.setValueTextColor(ContextCompat.getColor(hostAct!!, R.color.common_white))
            pieData.setValueTextSize(11f)
            requireView().findViewById<PieChart>(R.id.picChart).setDrawEntryLabels(false)
            requireView().findViewById<PieChart>(R.id.picChart).isHighlightPerTapEnabled = false
            // Values, entry labels and the legend are all hidden; the counts appear only in the
            // four text views.
            pieData.setDrawValues(false)
            val description = Description()
            description.text = ""
            requireView().findViewById<PieChart>(R.id.picChart).setDescription(description)
            requireView().findViewById<PieChart>(R.id.picChart).setData(pieData) //将数据设置给chart
            pieData.setDrawValues(false)
            requireView().findViewById<PieChart>(R.id.picChart).setDrawSliceText(false)
            requireView().findViewById<PieChart>(R.id.picChart).highlightValues(null)
            requireView().findViewById<PieChart>(R.id.picChart).setNoDataText(getString(R.string.the_project_has_no_tasks_yet))
            val legend = requireView().findViewById<PieChart>(R.id.picChart).getLegend()
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            legend.setOrientation(Legend.LegendOrientation.VERTICAL)
            legend.setDrawInside(false)
            legend.setXEntrySpace(7f)
            legend.setYEntrySpace(0f)
            legend.setYOffset(0f)
            legend.setEnabled(false)
            requireView().findViewById<PieChart>(R.id.picChart).setDrawEntryLabels(false)
            requireView().findViewById<PieChart>(R.id.picChart).setRotationAngle(0f)
            requireView().findViewById<PieChart>(R.id.picChart).setHoleRadius(70f)
            requireView().findViewById<PieChart>(R.id.picChart).invalidate()
            // Animates only when there is real data, so the grey placeholder ring appears without
            // motion.
            if (!isEmptAry) {
                requireView().findViewById<PieChart>(R.id.picChart).animateY(1400, Easing.EasingOption.EaseInOutQuad)
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(messageEvent: EventMessage<Any?>) {
        // autoRefresh runs the refresh listener set in initUi, which resets to page 0 and reloads
        // both the list and the counts.
        if (messageEvent.code == EventCode.REFRESH_TASKS) {
            //刷新接口
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    override fun setLayID(): Int {
        return R.layout.fragment_my_task
    }

    companion object {
        /**
         * @param isMy 是接收任务还是发布任务
         */
        @JvmStatic
        fun newInstance(isMy: Boolean): MyTaskFragment {
            val fragment = MyTaskFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_MY, isMy)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * Argument key shared by newInstance and onCreate.
 */
private const val IS_MY = "isMy"
