package com.bravedex.management.shop.view.task

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.setGone
import com.bravedex.management.common.utils.setVisible
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.TaskNotification_RvAdapter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.NotificationTaskOperationContract
import com.bravedex.management.shop.mvp.presenter.NotificationTaskOperationPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogTaskAssignStop
import com.bravedex.management.shop.view.dialog.DialogTaskPostpone
import com.bravedex.management.shop.view.dialog.DialogTaskTransfer
import com.bravedex.management.shop.widget.CommonFileView
import com.bravedex.management.shop.widget.CustomLinearLayoutManager
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import java.util.LinkedHashMap
import java.util.regex.Pattern

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the MVP view for its presenter and as the one click listener shared by the reject, agree
 * and got-it buttons.
 */
class NotificationTaskOperationActivity :
    BaseActivity<NotificationTaskOperationContract.View, NotificationTaskOperationPresenter>(),
    NotificationTaskOperationContract.View, View.OnClickListener {
    /**
     * Notification read from the intent extra under the key bean; its target is sent as the task
     * id and its id as the event id in every request built here.
     */
    private var mNotificationBean: NotificationEntity? = null
    /**
     * Task returned by the presenter; it stays null until onTaskDetail runs, so the transfer and
     * postpone handlers check it before opening their dialogs.
     */
    private var mTaskBean: TaskEntity? = null
    /**
     * Held so onOperateSuccess can dismiss the postpone dialog after an extension reply succeeds.
     */
    private var dialogTaskPostpone: DialogTaskPostpone? = null

    override fun initPresenter(): NotificationTaskOperationPresenter {
        return NotificationTaskOperationPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_notification_task_operation
    }

    /**
     * Called by BaseActivity. If the extra is missing, is not a NotificationEntity, or has a
     * target or type of 0, nothing is loaded and no listener is set, so only the title is shown.
     */
    override fun todo() {
        setToolbarTitle(getString(com.bravedex.management.shop.R.string.taskDetails))
        mNotificationBean = intent.getSerializableExtra("bean") as? NotificationEntity
        mNotificationBean?.let {
            if (it.target != 0 && it.type != 0) {
                initView()
                // The detail request fills the upper views, while the event flow request fills the
                // task dynamics list; both are keyed by the notification's target.
                getTaskDetail()
                presenter.getTaskEventFlows(it.target)
            }
        }
    }

    /**
     * Only these three buttons go through onClick; the transfer, acceptance and task demand
     * buttons get their own listeners later.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_reject).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_agree).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_got_it).setOnClickListener(this)
    }

    private fun getTaskDetail() {
        mNotificationBean?.let {
            presenter?.getTaskDetail(it.target)
        }
    }

    /**
     * Resets the four action buttons to GONE, then shows the set for the current notification type
     * and replaces the toolbar title, so a type with no branch here leaves no action visible.
     */
    private fun initOperateUI(taskBean: TaskEntity) {
        findViewById<TextView>(R.id.tv_agree).visibility = View.GONE
        findViewById<TextView>(R.id.tv_reject).visibility = View.GONE
        findViewById<TextView>(R.id.tv_task_resolve).visibility = View.GONE
        findViewById<TextView>(R.id.tv_got_it).visibility = View.GONE
        when (mNotificationBean?.type) {
            //任务待接收
            1 -> {
                setToolbarTitle("任务待接收")
                findViewById<TextView>(R.id.tv_agree).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_task_resolve).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_agree).text = "接受"
                // Before the transfer dialog gets the task, the task's event field is overwritten
                // with the notification id, which ties the transfer to this notification; success
                // comes back as TASK_TRANSFER_SUCCEEDED, handled in onReceiver.
                findViewById<TextView>(R.id.tv_task_resolve).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (mTaskBean != null && mNotificationBean != null) {
                            mTaskBean!!.event = mNotificationBean!!.id
                            DialogTaskTransfer.newInstance(mTaskBean!!)
                                .show(supportFragmentManager, "DialogTaskTransfer")
                        }
                    }

                })
                // setGone is passed true exactly when the task type is 2 or 5, so the reject
                // button depends on the task's own type, not only the notification type.
                findViewById<TextView>(R.id.tv_reject).setGone(
                    taskBean.type == 2 || taskBean.type == 5
                )
            }
            //任务验收申请
            4 -> {
                setToolbarTitle("任务验收申请")
                // Tasks whose critical value is above 0 are accepted on a separate routed screen
                // that receives the task and this notification id, or 0 if absent; that screen's
                // success event closes this one. Other tasks get plain pass and fail buttons.
                if (taskBean.critical > 0) {
                    findViewById<TextView>(R.id.tv_acceptance).setVisible(true)
                    findViewById<TextView>(R.id.tv_acceptance).setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View?) {
                            ARouter.getInstance().build("/App/CriticalTaskAcceptance")
                                .withSerializable("Task", taskBean)
                                .withInt("eventId", mNotificationBean?.id ?: 0)
                                .navigation()
                        }

                    })
                } else {
                    findViewById<TextView>(R.id.tv_agree).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_agree).text = getString(R.string.pass)
                    findViewById<TextView>(R.id.tv_reject).text = "不通过"
                }
            }
            //任务延期申请
            7 -> {
                setToolbarTitle("任务延期申请")
                findViewById<TextView>(R.id.tv_agree).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_agree).text = getString(R.string.pass)
                findViewById<TextView>(R.id.tv_reject).text = "不通过"
            }
            //任务终止申请
            8 -> {
                setToolbarTitle("任务终止申请")
                findViewById<TextView>(R.id.tv_agree).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_agree).text = getString(R.string.pass)
                findViewById<TextView>(R.id.tv_reject).text = "不通过"
            }
            //任务已取消
            15 -> {
                // The four information-only types show just the got-it button, whose click marks
                // the event as read.
                setToolbarTitle("任务已取消")
                findViewById<TextView>(R.id.tv_got_it).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_got_it).text = getString(R.string.i_know)
            }
            //任务已变更
            13 -> {
                setToolbarTitle("任务已变更")
                findViewById<TextView>(R.id.tv_got_it).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_got_it).text = getString(R.string.i_know)
            }
            //任务验收未通过
            6 -> {
                setToolbarTitle("任务验收未通过")
                findViewById<TextView>(R.id.tv_got_it).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_got_it).text = getString(R.string.i_know)
            }
            //任务验收通过
            5 -> {
                setToolbarTitle("任务验收通过")
                findViewById<TextView>(R.id.tv_got_it).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_got_it).text = getString(R.string.i_know)
            }
        }
    }

    /**
     * Dispatches first on the button id and then on the notification type; a type with no branch
     * does nothing. Reject paths open a dialog to collect a reason, while agree paths either send
     * at once or open a dialog for extra input.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.tv_reject -> {
                when (mNotificationBean?.type) {
                    //任务待接收
                    1 -> {
                        // Only this reject dialog is given a title argument and refuses a reason
                        // that isEmpty reports as empty, showing a toast instead; the other reject
                        // dialogs pass the summary through as entered.
                        dialog = DialogCommonNotificationDispose.newInstance("拒绝原因")
                        dialog?.let {
                            it.show(supportFragmentManager, "DialogCommonNotificationDispose")
                            it.setRejectTaskStopListener(object :
                                DialogCommonNotificationDispose.RejectTaskStopListener {
                                override fun onReject(summary: String) {
                                    if (isEmpty(summary)) {
                                        this@NotificationTaskOperationActivity.showToast("请填写备注")
                                        return
                                    }
                                    taskReceptionProcessing(summary, false)
                                }

                            })
                        }
                    }
                    //任务验收申请
                    4 -> {
                        // Stored in the shared dialog field so onOperateSuccess can dismiss it
                        // once the acceptance reply succeeds.
                        dialog = DialogCommonNotificationDispose()
                        dialog?.let {
                            it.show(supportFragmentManager, "DialogCommonNotificationDispose")
                            dialog?.setRejectTaskStopListener(object :
                                DialogCommonNotificationDispose.RejectTaskStopListener {
                                override fun onReject(summary: String) {
                                    taskAcceptance(summary, false)
                                }
                            })
                        }
                    }
                    //任务延期申请
                    7 -> {
                        dialog = DialogCommonNotificationDispose()
                        dialog?.let {
                            it.show(supportFragmentManager, "DialogCommonNotificationDispose")
                            dialog?.setRejectTaskStopListener(object :
                                DialogCommonNotificationDispose.RejectTaskStopListener {
                                override fun onReject(summary: String) {
                                    // A refused extension sends an empty date; the refusal itself
                                    // is carried by the reject flag built in
                                    // replyToTheTaskExtensionRequest.
                                    replyToTheTaskExtensionRequest("", summary, false)
                                }
                            })
                        }
                    }
                    //任务终止申请
                    8 -> {
                        dialog = DialogCommonNotificationDispose()
                        dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                        dialog?.setRejectTaskStopListener(object :
                            DialogCommonNotificationDispose.RejectTaskStopListener {
                            override fun onReject(summary: String) {
                                // A refused termination sends an empty executor, since no one is
                                // picked to take over.
                                replyToTheTaskTerminationRequest("", summary, false)
                            }
                        })
                    }
                }
            }
            R.id.tv_agree -> {
                when (mNotificationBean?.type) {
                    //任务待接收
                    1 -> {
                        taskReceptionProcessing("", true)
                    }
                    //任务验收申请
                    4 -> {
                        taskAcceptance("", true)
                    }
                    //任务延期申请
                    7 -> {
                        // Takes the first substring of four digits, a dash, one or two digits, a
                        // dash and one or two digits from the notification text. If the content is
                        // empty or nothing matches, s stays empty. The result pre-fills the
                        // postpone dialog, which returns the chosen date and reason.
                        val pattern = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})")
                        var s = ""
                        try {
                            if (!TextUtils.isEmpty(mNotificationBean?.content)){
                                val matcher = pattern.matcher(mNotificationBean?.content)
                                if (matcher.find()){
                                    s = matcher.group()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Nothing opens until the task detail has loaded, because the dialog needs
                        // the task.
                        mTaskBean?.let {
                            dialogTaskPostpone = DialogTaskPostpone.newInstance(
                                s,
                                it
                            ).apply {
                                show(supportFragmentManager, "DialogTaskPostpone")
                                setOnTaskPostponeListener(object :
                                    DialogTaskPostpone.TaskPostponeListener {
                                    override fun onCall(extdate: String, reason: String) {
                                        replyToTheTaskExtensionRequest(extdate, reason, true)
                                    }

                                })
                            }
                        }
                    }
                    //任务终止申请
                    8 -> {
                        // The stop dialog supplies an executor and a summary, which are forwarded
                        // as an approved termination.
                        dialogTaskAssignStop = DialogTaskAssignStop()
                        dialogTaskAssignStop?.show(supportFragmentManager, "DialogTaskAssignStop")
                        dialogTaskAssignStop?.setAssignTaskStopListener { executor: String, summary: String ->
                            replyToTheTaskTerminationRequest(executor, summary, true)
                        }
                    }
                    //任务已取消、任务已变更、任务验收未通过、任务验收通过
                    15, 13, 6, 5 -> {
                        // The type matched one of these values, so mNotificationBean was non-null
                        // at that moment; the call marks this event as read.
                        presenter.readEventFlow(mNotificationBean!!.id)
                    }
                }
            }
            R.id.tv_got_it -> {
                //任务已取消、任务已变更、任务验收未通过、任务验收通过
                if (mNotificationBean != null && (mNotificationBean?.type == 15 ||
                            mNotificationBean?.type == 13 ||
                            mNotificationBean?.type == 6 ||
                            mNotificationBean?.type == 5)
                ) {
                    // Same read call as the agree branch, guarded by an explicit null and type
                    // check.
                    presenter.readEventFlow(mNotificationBean!!.id)
                }
            }
        }
    }

    /**
     * Shared by the four reject branches; each click replaces it with a new dialog, and
     * onOperateSuccess dismisses the latest one.
     */
    private var dialog: DialogCommonNotificationDispose? = null
    private var dialogTaskAssignStop: DialogTaskAssignStop? = null

    /**
     * Receives the loaded task, stores it, fills the detail views, and finishes with initOperateUI
     * so the action buttons match the notification type.
     */
    override fun onTaskDetail(taskBean: TaskEntity) {
        mTaskBean = taskBean
        // A nonzero contract shows the project and supplier rows with the contract and owner
        // names; 0 hides both rows.
        if (taskBean.contract != 0) {
            findViewById<LinearLayout>(R.id.li_project_layout).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(R.id.li_supplier_view).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_project).text = taskBean.contractName
            findViewById<TextView>(R.id.tv_supplier).text = taskBean.ownerName
        } else {
            findViewById<LinearLayout>(R.id.li_project_layout).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.li_supplier_view).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.tv_task).text = taskBean.name
        findViewById<TextView>(R.id.tv_executive).text = taskBean.executorName
        findViewById<TextView>(R.id.tv_assigner).text = taskBean.getAcceptorToStr()
        findViewById<TextView>(R.id.tv_bgn).text = DateUtil.formatToYMD(taskBean.bgndate)
        findViewById<TextView>(R.id.tv_due).text = DateUtil.formatToYMD(taskBean.duedate)
        findViewById<TextView>(R.id.tv_cc).text = DataUtils.getVs(taskBean.cc)
        // The status text and color come from XConstant.TASK_STATUS keyed by the task status; when
        // there is no entry, the badge keeps its layout visibility and text.
        val statusEntity =
            XConstant.TASK_STATUS[taskBean.status]
        statusEntity?.let {
            findViewById<RoundTextView>(R.id.tv_status).text = it.text
            findViewById<RoundTextView>(R.id.tv_status).setBackgroundColor(
                ContextCompat.getColor(this, it.bgcolor)
            )
            findViewById<RoundTextView>(R.id.tv_status).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_summary).text = taskBean.summary
        if (taskBean.files != null && taskBean.files!!.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.li_files_layout).visibility =
                View.VISIBLE
            findViewById<CommonFileView>(R.id.common_fileView).setFiles(taskBean.files)
        } else {
            findViewById<LinearLayout>(R.id.li_files_layout).visibility =
                View.GONE
        }
        // The acceptance file section is only ever made visible here, never hidden, so its layout
        // default applies when xfiles is null or empty.
        if (taskBean.xfiles != null && taskBean.xfiles!!.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.li_acceptance_files_layout).visibility =
                View.VISIBLE
            findViewById<CommonFileView>(R.id.acceptance_fileView).setFiles(taskBean.xfiles)
        }
        // The task demand link shows when critical is above 0, and its click passes that critical
        // value to the routed screen.
        findViewById<TextView>(R.id.tv_task_demand).setVisible(taskBean.critical > 0)
        findViewById<TextView>(R.id.tv_task_demand).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                ARouter.getInstance().build("/App/TaskDemand")
                    .withInt("critical", taskBean.critical)
                    .navigation()
            }

        })
        initOperateUI(taskBean)
    }

    //任务待接收
    private fun taskReceptionProcessing(summary: String, isAgree: Boolean) {
        // Builds the reception reply: task is the notification target and event is the
        // notification id, each 0 when the notification is absent, and reason is empty on accept.
        // The LinkedHashMap keeps the keys in insertion order.
        val taskReception: MutableMap<String, Any> = LinkedHashMap()
        taskReception["task"] = mNotificationBean?.target ?: 0
        taskReception["reason"] = summary
        taskReception["event"] = mNotificationBean?.id ?: 0
        presenter.taskReception(taskReception, isAgree)
    }

    //任务验收申请
    private fun taskAcceptance(summary: String, isAgree: Boolean) {
        // Same shape as the reception map, except that the task id goes under the key id rather
        // than task.
        val taskAcceptance: MutableMap<String, Any> = LinkedHashMap()
        taskAcceptance["id"] = mNotificationBean?.target ?: 0
        taskAcceptance["reason"] = summary
        taskAcceptance["event"] = mNotificationBean?.id ?: 0
        presenter.taskAcceptance(taskAcceptance, isAgree)
    }

    //任务延期申请
    fun replyToTheTaskExtensionRequest(extdate: String, reason: String, isAgree: Boolean) {
        // reject is 0 for approve and 1 for refuse. For example, refusing from the reject dialog
        // sends extdate as empty, reject as 1 and the typed reason. The presenter also receives
        // isAgree directly.
        val taskDelay: MutableMap<String, Any> = LinkedHashMap()
        taskDelay["task"] = mNotificationBean?.target ?: 0
        taskDelay["reject"] = if (isAgree) 0 else 1
        taskDelay["extdate"] = extdate
        taskDelay["reason"] = reason
        taskDelay["event"] = mNotificationBean?.id ?: 0
        presenter.taskDelay(taskDelay, isAgree)
    }

    //任务终止申请
    private fun replyToTheTaskTerminationRequest(executor: String, reason: String, isAgree: Boolean) {
        // The termination reply carries the executor picked in the stop dialog; a refusal sends an
        // empty executor and reject 1.
        val taskStop: MutableMap<String, Any> = LinkedHashMap()
        taskStop["task"] = mNotificationBean?.target ?: 0
        taskStop["executor"] = executor
        taskStop["reject"] = if (isAgree) 0 else 1
        taskStop["reason"] = reason
        taskStop["event"] = mNotificationBean?.id ?: 0
        presenter.taskStop(taskStop, isAgree)
    }

    /**
     * Dismisses whichever dialogs were created, skipping null ones, and shows a success toast. It
     * then posts NOTIFICATION_REFRESH and REFRESH_TASKS for subscribers and closes this screen.
     */
    override fun onOperateSuccess() {
        dialog?.dismiss()
        dialogTaskAssignStop?.dismiss()
        dialogTaskPostpone?.let {
            dialogTaskPostpone?.dismiss()
        }
        ToastUtils.showShort(getString(R.string.successful_operation))
        EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_TASKS))
        finish()
    }

    /**
     * Makes the task dynamics section visible and installs a layout manager with scrolling turned
     * off and nested scrolling disabled, so the list does not scroll on its own.
     */
    override fun onShowNotifications(notificationBeans: MutableList<NotificationEntity>) {
        findViewById<LinearLayout>(R.id.taskDynamicsLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.taskDynamics).layoutManager = CustomLinearLayoutManager(this)
            .apply { this.setScrollEnabled(false) }
        findViewById<RecyclerView>(R.id.taskDynamics).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.taskDynamics).adapter =
            TaskNotification_RvAdapter(notificationBeans)
    }

    /**
     * Returning true registers the activity for events, which onReceiver needs in order to be
     * called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread. It closes this screen when the transfer dialog or the critical
     * acceptance screen reports success, and ignores other codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.TASK_TRANSFER_SUCCEEDED -> {
                finish()
            }
            EventCode.TASK_CRITICAL_ACCEPTANCE_SUCCESS -> {
                finish()
            }
        }
    }
}
