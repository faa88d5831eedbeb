/*
 * Shows one task's details and lets the current user act on it by role. The launching intent
 * supplies a TaskEntity under "bean", which is used only to build the presenter's detail and
 * event-flow requests. The presenter answers through showTaskDetail, showTaskNotifications,
 * refreshCompleted and deleteSuccess. showTaskDetail stores the fetched task in mTaskBean, and
 * every button and menu action reads that copy. The screen listens on EventBus, and any
 * REFRESH_TASKS message closes it.
 */
package com.bravedex.management.shop.view.task

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.setGone
import com.bravedex.management.common.utils.setVisible
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.TaskNotification_RvAdapter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.TaskDetailContract
import com.bravedex.management.shop.mvp.presenter.TaskDetailPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.TaskHelper
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.task.create.NewTaskActivity
import com.bravedex.management.shop.widget.CustomLinearLayoutManager
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_contract_task_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter opens this screen by this path; callers pass the task as a Serializable "bean" extra and
 * an "owner" int.
 */
@Route(path = "/App/TaskDetails")
class TaskDetailActivity : BaseActivity<TaskDetailContract.View, TaskDetailPresenter>(), TaskDetailContract.View {

    /**
     * Forwarded unchanged to the detail, event-flow and delete requests; defaults to 0.
     */
    @Autowired(name = "owner")
    @JvmField var param_owner: Int = 0

    /**
     * Set only from the intent; stays null when the extra is missing or of another type, and then
     * nothing is ever requested.
     */
    private var taskEntity: TaskEntity? = null

    /**
     * Click listeners are attached before any data exists, which is why the shared listener
     * ignores clicks until mTaskBean is set.
     */
    override fun todo() {
        setTAG(this.javaClass.name)
        setToolbarTitle(getString(R.string.task_details))
        initView()
        init()
    }

    private fun init() {
        val obj = intent.getSerializableExtra("bean")
        if(obj is TaskEntity) {
            taskEntity = obj
            // Pull-to-refresh and load-more are both off; the header is driven only by autoRefresh
            // here and closed by refreshCompleted.
            d_reshLayout.setEnableLoadMore(false)
            d_reshLayout.setEnableRefresh(false)
            d_reshLayout.setRefreshHeader(MaterialHeader(this))
            d_reshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    getTaskInfo()
                }

            })
            d_reshLayout.autoRefresh()
            getTaskInfo()
        }
    }

    private fun getTaskInfo() {
        // Returns quietly when no entity came with the intent.
        val taskEntity = taskEntity?:return
        // The two requests are independent, so showTaskDetail and showTaskNotifications may arrive
        // in either order.
        presenter.getTaskDetail(stateView, "${taskEntity.id}", "${taskEntity.executors}", param_owner)
        presenter.getTaskEventFlows(taskEntity.id, param_owner)
    }

    /** 更新界面 */
    private fun updateView(model: TaskEntity?) {
        if (model == null) return
        // The project row is shown only when contractName is non-empty.
        if (!isEmpty(model.contractName)) {
            li_project_layout.visibility = View.VISIBLE
            tv_project.text = model.contractName
        }else{
            li_project_layout.visibility = View.GONE
        }

        // If TASK_STATUS has no entry for this status, the label keeps whatever text and
        // visibility it already had.
        val result = XConstant.TASK_STATUS[model.status]
        result?.let {
            tv_status.text = it.text
            tv_status.setBackgroundColor(ContextCompat.getColor(this, it.bgcolor))
            tv_status.visibility = View.VISIBLE
        }

        tv_task.text = model.name
        tv_executive.text = model.executorName
        tv_assigner.text = model.assignerName
        tv_bgn.text = DateUtil.formatToYMD(model.bgndate)
        tv_due.text = DateUtil.formatToYMD(model.duedate)
        tv_cc.text = DataUtils.getVs(model.cc)
        tv_summary.text = model.summary
        // The files section is hidden for both a null and an empty list.
        if(model.files != null) {
            if (!model.files.isNullOrEmpty()) {
                li_files_layout.visibility = View.VISIBLE
                common_fileView.setFiles(model.files)
            }else{
                li_files_layout.visibility = View.GONE
            }
        }else{
            li_files_layout.visibility = View.GONE
        }

        // This section is only ever shown, never hidden, so a null or empty xfiles leaves it as
        // the layout set it.
        model.xfiles?.let {
            if (!model.xfiles.isNullOrEmpty()) {
                li_acceptance_files_layout.visibility = View.VISIBLE
                acceptance_fileView.setFiles(it)
            }
        }

        // Visible only for critical > 0; the click passes critical and fails as they were when
        // this task was shown.
        tv_task_demand.setVisible(model.critical > 0)
        tv_task_demand.setOnClickListener {
            ARouter.getInstance().build("/App/TaskDemand")
                    .withInt("critical", model.critical)
                    .withString("fails", model.fails).navigation()
        }

        onChangeUI()
    }

    /**
     * Reads mTaskBean, which showTaskDetail sets before calling updateView. The assigner and
     * manager checks are independent, so one user can get both the menu and the operation bar.
     */
    private fun onChangeUI() {
        val entity = mTaskBean
        if(entity!=null) {
            if (TaskHelper.isCurrentUser(entity.assigner)) {
                initRightMenu()
            }
            // For a non-manager, taskOperation's visibility is left untouched.
            if (TaskHelper.isCurrentUser(entity.manager)) {
                if (TaskHelper.canOperate(entity.status)) {
                    taskOperation.visibility = View.VISIBLE

                    // Decomposition is hidden for type 2 or 5 or any critical task; for example,
                    // type 1 with critical 0 shows it.
                    val isP = entity.type == 2||entity.type==5||entity.critical>0
                    tv_task_resolve.setGone(isP)
                } else {
                    taskOperation.visibility = View.GONE
                }
            }
        }
    }

    /*==============Operate==============*/

    private var mMore: ImageView? = null
    /**
     * Latest task from the presenter; all operations act on this copy, not on taskEntity.
     */
    private var mTaskBean: TaskEntity? = null

    /**
     * Any REFRESH_TASKS closes the screen, including the one this screen posts itself in
     * deleteSuccess.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessage(event: EventMessage<*>) {
        when (event.code) {
            EventCode.REFRESH_TASKS -> finish()
        }
    }

    /**
     * Shared by all four operation buttons; it does nothing until the detail has loaded.
     */
    private val mTaskOperateOnclickListener = View.OnClickListener { view ->

        if (mTaskBean == null) return@OnClickListener

        when (view.id) {
            // Both acceptance buttons open the same acceptance screen.
            R.id.btn_apply_acceptance, R.id.applyAcceptance //申请验收
            -> ARouter.getInstance()
                    .build("/App/TaskAccept")
                    .withSerializable("bean", mTaskBean)
                    .navigation()
            R.id.applyDelay  //申请延期
            -> ARouter.getInstance()
                    .build("/App/TaskPostpone")
                    .withSerializable("bean", mTaskBean)
                    .navigation()

            R.id.tv_task_resolve //任务分解
            -> {
                // Temporary tasks (temporary == 1) go to a separate route that takes the task
                // under "Task". All other tasks go to newTask under "bean" in resolve mode.
                if(mTaskBean?.temporary==1){//临时任务
                    ARouter.getInstance().build("/App/newTemporaryTask")
                            .withInt("type", PageConstant.TYPE_DECOMPOSITION)
                            .withSerializable("Task", mTaskBean)
                            .navigation()
                }else{
                    ARouter.getInstance().build("/App/newTask")
                            .withSerializable("bean", mTaskBean)
                            .withInt("type", NewTaskActivity.NEW_RESOLVE_TASK)
                            .navigation()
                }
            }
            else -> {
            }
        }

    }




    /**
     * Unregisters from EventBus to pair with isRegisterEventBus returning true.
     */
    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()

    }

    override fun initPresenter(): TaskDetailPresenter {
        return TaskDetailPresenter()
    }

    /**
     * An id of 0 is treated as a task that no longer exists: the user is warned and the screen
     * closes.
     */
    override fun showTaskDetail(task: TaskEntity) {
        if (task.id == 0) {
            ToastUtils.showShort("您要找的任务可能已发生变更!")
            finish()
        } else {
            mTaskBean = task
            updateView(task)
        }
    }

    /**
     * The null check guards against the callback arriving after the views are gone.
     */
    override fun refreshCompleted() {
        if (d_reshLayout != null) {
            d_reshLayout?.finishRefresh()
        }
    }

    /**
     * The screen finishes first, then the broadcast asks other screens to reload their task lists.
     */
    override fun deleteSuccess() {
        showToast(R.string.successfully_deleted)
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_TASKS))
    }

    override fun showTaskNotifications(notifications: MutableList<NotificationEntity>) {
        // An empty list leaves the dynamics section's visibility unchanged.
        if (notifications.isEmpty()) return
        taskDynamicsLayout.visibility = View.VISIBLE
        val layoutManager = CustomLinearLayoutManager(this)
        // Scrolling and nested scrolling are off so the list lays out at full height inside the
        // page. The adapter is replaced on every call.
        layoutManager.setScrollEnabled(false)
        val taskDynamics = taskDynamics
        taskDynamics?.let {
            taskDynamics!!.layoutManager = layoutManager
            taskDynamics.isNestedScrollingEnabled = false
            taskDynamics.adapter = TaskNotification_RvAdapter(notifications)
        }
    }

    private fun initView() {
        btn_apply_acceptance.setOnClickListener(mTaskOperateOnclickListener)
        applyAcceptance.setOnClickListener(mTaskOperateOnclickListener)
        applyDelay.setOnClickListener(mTaskOperateOnclickListener)
        tv_task_resolve.setOnClickListener(mTaskOperateOnclickListener)
    }

    private fun initRightMenu() {
        // The right toolbar icon appears only when the status allows deletion. Edit shares this
        // menu, so edit is gated the same way.
        mMore = findViewById(R.id.toolbar_right_iv)
        mTaskBean?.let {
            if (TaskHelper.canDelete(it.status)) {
                mMore?.visibility = View.VISIBLE
                mMore?.setImageResource(R.drawable.icon_svg_more)
                mMore?.setOnClickListener {
                    showMoreMenu()
                }
            }else{
                mMore?.visibility = View.GONE
            }
        }
    }

    private fun showMoreMenu() {
        // The menu always offers exactly two items, edit and delete, dispatched by their type
        // constants.
        var menu = CommonPopupMenu(this)
        val list = ArrayList<FunctionItem>().apply {
            add(FunctionItem(R.drawable.icon_popup_edit, "编辑", MenuConstants.FUNCTION_COMMON_EDIT))
            add(FunctionItem(R.drawable.icon_popup_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
        }
        menu.addMenu(list)
        mMore?.let { menu.show(it) }
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_EDIT -> editTask()
                    MenuConstants.FUNCTION_COMMON_DELETE -> deleteTask()
                }
            }
        })
    }


    /** 删除任务 */
    private fun deleteTask() {
        // Deletion is sent only after the user confirms; success returns through deleteSuccess.
        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point),
                getString(R.string.are_you_sure_to_delete_the_task), object : DialogUtils.DialogInterface {
            override fun onConfirm() {
                if (mTaskBean != null) {
                    presenter.deleteTask("${mTaskBean!!.id}", param_owner)
                }
            }

            override fun onCancel() {}
        })
    }

    /** 编辑任务 */
    private fun editTask() {
        if (mTaskBean != null) {
            // Opens the create screen in update mode with the loaded task.
            ARouter.getInstance()
                    .build("/App/newTask")
                    .withSerializable("bean", mTaskBean)
                    .withInt("type", NewTaskActivity.UPDATE_INTERNAL_TASK)
                    .navigation()
        }
    }


    /**
     * Opts into EventBus delivery so onMessage receives events.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Its views are reached through the synthetic imports above.
     */
    override fun setLayID(): Int {
        return R.layout.activity_contract_task_detail
    }

}
