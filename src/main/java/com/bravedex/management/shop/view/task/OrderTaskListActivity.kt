package com.bravedex.management.shop.view.task

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CompanyTaskAdapter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.ProjectOperateHelper
import com.bravedex.management.shop.mvp.model.TaskModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.ShapeUtils
import com.bravedex.management.shop.utils.TaskHelper
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.task.create.NewTaskActivity
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderTaskListActivity : BaseActivity<Any?, BasePresenter<Any?>>(), View.OnClickListener {

    @Autowired(name = "contract")
    @JvmField
    var mProjectBean: ProjectEntity? = null

    /**
     * Injected under the key Project; its id becomes param_project, which takes priority over the
     * contract in getTasks and in the crucial-task route. The object itself is passed to the
     * new-task screen, possibly null.
     */
    @Autowired(name = "Project")
    @JvmField
    var mShopProjectEntity: ShopProjectEntity? = null

    /**
     * Zero means unset for these ids; getTasks sends nothing when both contract and project are
     * zero.
     */
    public var param_contract: Int = 0
    public var param_owner: Int = 0
    public var param_project: Int = 0

    /**
     * allTasks holds the latest response, and the other four are subsets rebuilt by showTaskNum.
     * They stay empty until a response arrives, so tapping a count label before then shows an
     * empty list.
     */
    private var allTasks: List<TaskEntity> = arrayListOf()
    private var todoTasks: List<TaskEntity> = arrayListOf()
    private var doingTasks: List<TaskEntity> = arrayListOf()
    private var delayTasks: List<TaskEntity> = arrayListOf()
    private var doneTasks: List<TaskEntity> = arrayListOf()

    /**
     * Starts empty; showTasks and onClick replace its data with fresh mutable copies.
     */
    private val taskAdapter = CompanyTaskAdapter(arrayListOf())
    private var views: List<TextView> = listOf()

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Runs on the main thread because getTasks leads to adapter and chart updates; other event
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiver(msg: EventMessage<Any?>) {
        when (msg.code) {
            EventCode.REFRESH_TASKS -> {
                getTasks()
            }
        }
    }

    /**
     * The contract request and the project request both report here, so whichever answers renders
     * the page; only success is handled.
     */
    private val httpCall: OnHttpEntitysListener<TaskEntity> = object : OnHttpEntitysListener<TaskEntity>() {
        override fun onSucceed(tag: Any?, result: List<TaskEntity>) {
            showTasks(result)
        }
    }
    override fun setLayID(): Int{
        return R.layout.activity_order_task_list
    }

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.task))
        // If no contract object was passed, param_contract and param_owner stay 0 and the button
        // keeps its layout visibility.
        mProjectBean?.apply {
            param_contract = id
            param_owner = owner

            if (ProjectOperateHelper.isCanOperate(param_owner, status)) {
                findViewById<ImageView>(R.id.fab_new).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.fab_new).visibility = View.GONE
            }
        }

        mShopProjectEntity?.let {
            param_project = it.id
        }

        // initView must run before getTasks, because showTaskNum writes to views and reads
        // mColors, both of which initView sets.
        initView()
        getTasks()
        initOnClick()

    }

    private fun initOnClick() {
        // Each entry carries a MenuConstants type that the item listener below switches on.
        val list = ArrayList<FunctionItem>()
        list.add(FunctionItem(R.drawable.icon_internal_task, getString(R.string.newPartyAProjectTask), MenuConstants.FUNCTION_NEW_INTERNAL_TASK))
        list.add(FunctionItem(R.drawable.icon_new_n_project_task, getString(R.string.newPartyBProjectTask), MenuConstants.FUNCTION_NEW_SUPPLIER_TASK))
        list.add(FunctionItem(R.drawable.icon_new_critical_task, "新建关键任务", MenuConstants.FUNCTION_NEW_CRUCIAL_TASK))

        findViewById<ImageView>(R.id.fab_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // A new menu fragment is created on each tap, and the item listener dismisses it
                // after any choice, including a type that matches no branch.
                val fragment: DialogMenuFragment = DialogMenuFragment.newInstance(list)
                fragment.show(supportFragmentManager, "menu")
                fragment.setOnItemClickListener(object : DialogMenuFragment.OnItemListener {
                    override fun onClick(item: FunctionItem) {
                        when (item.type) {
                            MenuConstants.FUNCTION_NEW_INTERNAL_TASK -> {
                                navToNewTask(NewTaskActivity.NEW_PARTY_A_TASK)
                            }
                            MenuConstants.FUNCTION_NEW_SUPPLIER_TASK -> {
                                navToNewTask(NewTaskActivity.NEW_SUPPLIER_TASK)
                            }
                            MenuConstants.FUNCTION_NEW_CRUCIAL_TASK -> {
                                // The crucial-task page gets the project id when one is set, else
                                // the contract id; for example, param_project 0 and param_contract
                                // 15 send projectId 15.
                                ARouter.getInstance().build("/App/NewTaskRoot")
                                        .withInt("PageType", 1)
                                        .withInt("projectId", if (param_project != 0) param_project else param_contract)
                                        .navigation()
                            }
                        }

                        fragment.dismiss()
                    }
                })
            }
        })
    }

    /**
     * Opens the generic new-task screen with the given type and the shop project object, which is
     * null when no project was passed in.
     */
    fun navToNewTask(type: Int) {
        ARouter.getInstance().build("/App/newTask")
                .withInt("type", type)
                .withSerializable("ShopProject", mShopProjectEntity).navigation()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_task).apply {
            layoutManager = LinearLayoutManager(this@OrderTaskListActivity)
            adapter = taskAdapter
            isNestedScrollingEnabled = false

            // A task with status 2 whose manager is the current user opens the notification
            // operation screen with NotificationEntity(1, id); every other task opens its details
            // along with the owner id.
            taskAdapter.setOnItemClickListener { adapter, view, position ->
                val entity = taskAdapter.data[position]
                entity?.let {
                    if (entity.status == 2 && TaskHelper.isCurrentUser(entity.manager)) {
                        ARouter.getInstance().build("/App/NotificationTaskOperation").withSerializable("bean", NotificationEntity(1, entity.id)).navigation()
                    } else {
                        ARouter.getInstance().build("/App/TaskDetails")
                                .withSerializable("bean", entity)
                                .withSerializable("owner", param_owner)
                                .navigation()
                    }
                }
            }
        }

        views = listOf<TextView>(
                findViewById(R.id.task_todo),
                findViewById(R.id.task_doing),
                findViewById(R.id.task_delay),
                findViewById(R.id.task_done)
        )

        // This activity's onClick maps each label id to one status list.
        views.forEach {
            it.setOnClickListener(this)
        }

        // The colors follow the same index order as views and the status groups, so slice i, dot i
        // and label i share a color.
        mColors = listOf(
                ContextCompat.getColor(this, R.color.b1),
                ContextCompat.getColor(this, R.color.b2),
                ContextCompat.getColor(this, R.color.b3),
                ContextCompat.getColor(this, R.color.b4)
        )

        val dots = listOf<View>(findViewById(R.id.round_todo), findViewById(R.id.round_doing), findViewById(R.id.round_delay), findViewById(R.id.round_done))
        // dots is indexed up to the size of mColors, so both lists must keep four entries.
        for (i in 0 until mColors.size) {
            ShapeUtils.setShapeColor(dots[i], mColors[i])
        }
    }

    /**
     * Swaps the adapter to a copy of one status list, so the stored list is left unchanged if the
     * adapter edits its data. Clicks on any other id do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.task_todo -> {
                taskAdapter.setNewInstance(todoTasks.toMutableList())
            }
            R.id.task_doing -> {
                taskAdapter.setNewInstance(doingTasks.toMutableList())
            }
            R.id.task_delay -> {
                taskAdapter.setNewInstance(delayTasks.toMutableList())
            }
            R.id.task_done -> {
                taskAdapter.setNewInstance(doneTasks.toMutableList())
            }
        }
    }

    private lateinit var mColors: List<Int>

    private fun getTasks() {
        // With neither id set, no request is made, so the list, labels and chart stay as first
        // laid out.
        if (param_contract == 0 && param_project == 0) {

            return
        }
        // When both ids are set, only the project request is made, so the list comes from a
        // single response.
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
        // The contract request is used only when no project id is set.
        if (param_contract != 0 && param_project == 0) {
            params["contract"] = param_contract

            // The owner filter is sent only for a positive owner.
            if (param_owner > 0) {
                params["owner"] = param_owner
            }

            // pop=1 is added when compareOwner returns false for this owner.
            if (!UserUtils.getInstance().compareOwner(param_owner)) {
                params["pop"]=1
            }
            // -1 requests all tasks without paging
            params["psize"] = -1
            val icModel: TaskModel = TaskModel()
            icModel.getContractTasks(params, httpCall)
        }
        // Reuses the same params map, which is still empty here because the contract branch only
        // runs when param_project is 0.
        if(param_project != 0){
            params["project"] = param_project
            params["psize"] = -1
            val modelCompany: TaskModel = TaskModel()
            modelCompany.getProjectTasks(params, httpCall)
        }
    }

    /**
     * Every response resets the list to all tasks, even if a status label had filtered it before a
     * refresh, then recounts the groups.
     */
    private fun showTasks(result: List<TaskEntity>) {
        allTasks = result
        taskAdapter.setShowContract(false)
        taskAdapter.setNewInstance(allTasks.toMutableList())
        taskAdapter.setEmptyView(getEmptyView())
        showTaskNum()
    }

    /**
     * Splits allTasks by status into four groups: 1 or 2, then 4, 6 or 7, then 5, then 8. Any
     * other status, such as 3, joins no group, so the counts can sum to less than the size of
     * allTasks. For example, statuses 1,2,3,4,5,8 give counts 2,1,1,1.
     */
    private fun showTaskNum() {
        //待开始
        todoTasks = allTasks.filter { it.status == 1 || it.status == 2 }.toMutableList()
        //进行中
        doingTasks = allTasks.filter { it.status == 4 || it.status == 6 || it.status == 7 }.toMutableList()
        //已超期
        delayTasks = allTasks.filter { it.status == 5 }.toMutableList()
        //已完成
        doneTasks = allTasks.filter { it.status == 8 }.toMutableList()

        //*************任务图表展示-整理数据************
        val entries: ArrayList<PieEntry> = arrayListOf()
        // nums and title share their index order with views and mColors, so entry j, label j and
        // color j all describe the same group.
        val nums = listOf(todoTasks.size, doingTasks.size, delayTasks.size, doneTasks.size)
        val title = listOf("计划中", "进行中", "已超期", "已完成")
        for (j in nums.indices){
            entries.add(PieEntry(nums[j].toFloat(), title[j]))
            views[j].text = "${title[j]}: ${nums[j].toString()}"
        }

        //构建图表
        val allEmpty = entries.all { it.value == 0f }
        val dataSet: PieDataSet
        // When every count is zero the pie has nothing to draw, so a single entry of 100 in one
        // fixed color draws a full placeholder ring instead.
        if (allEmpty) {
            entries.clear()
            entries.add(PieEntry(100f))
            dataSet = PieDataSet(entries, "")
            dataSet.setColors(mutableListOf(Color.parseColor("#FFEEF0F5")))
        } else {
            dataSet = PieDataSet(entries, "")
            dataSet.setColors(mColors)
        }

        val data = PieData(dataSet)
        data.setValueTextColor(ContextCompat.getColor(this, R.color.common_white))
        data.setValueTextSize(11f)
        findViewById<PieChart>(R.id.picChart).setDrawEntryLabels(false)
        findViewById<PieChart>(R.id.picChart).isHighlightPerTapEnabled = false
        data.setDrawValues(false)
        val description = Description()
        description.text = ""
        findViewById<PieChart>(R.id.picChart).description = description

        //加载数据
        findViewById<PieChart>(R.id.picChart).data = data
        data.setDrawValues(false)
        findViewById<PieChart>(R.id.picChart).setDrawSliceText(false)

        // Clears any slice highlight left over from a previous response.
        findViewById<PieChart>(R.id.picChart).highlightValues(null)
        // This text appears only while the chart has no data set; once any response arrives, the
        // chart always has at least the placeholder entry.
        findViewById<PieChart>(R.id.picChart).setNoDataText(getString(R.string.the_project_has_no_tasks_yet))

        val l: Legend = findViewById<PieChart>(R.id.picChart).legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        // The legend is turned off, so the alignment and spacing set above have no visible effect;
        // the four count labels serve as the legend instead.
        l.isEnabled = false

        findViewById<PieChart>(R.id.picChart).setDrawEntryLabels(false)
        findViewById<PieChart>(R.id.picChart).rotationAngle = 0f
        // The hole radius is a percent of the chart radius, so 70 leaves a thin ring.
        findViewById<PieChart>(R.id.picChart).holeRadius = 70f

        //刷新图表
        findViewById<PieChart>(R.id.picChart).invalidate()
        // The placeholder ring is drawn without animation.
        if (!allEmpty)
            findViewById<PieChart>(R.id.picChart).animateY(1400, Easing.EasingOption.EaseInOutQuad)
    }
}
