/*
 * Loads one task list through CommonTaskPresenter, using filters read from the fragment arguments,
 * and sorts it locally into four status lists. onCreate must read the arguments before
 * onViewCreated sends the request. When the presenter calls showTasks, the full list fills the
 * adapter and dataTo rebuilds the status lists and their counts. A click on a status view only
 * swaps the adapter to one cached list and sends no request. A REFRESH_TASKS event repeats the
 * whole load.
 */
package com.bravedex.management.shop.view.task.fragment

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.constant.EventCode
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.CommonTaskContract
import com.bravedex.management.shop.mvp.presenter.CommonTaskPresenter
import com.bravedex.management.shop.utils.TaskHelper
import com.solsaza.baselib.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已发出的任务，我指派的，我抄送的
 */
class SendTaskFragment : CommonTaskFragment<CommonTaskContract.View, CommonTaskPresenter>(),
    CommonTaskContract.View {

    private var temp: Int = 0 //1 最近24小时 2 从今天 3 这周内 4一个月内
    private var pageType: Int = 0 //0 全部 1 我的执行 2 我的指派
    private var type: Int = 0 //1执行人，2指派人
    private var project: Int = 0//事项
    private var pop: Int = 0//是我的任务 1 否 0
    /**
     * Holds the last loaded list. It stays empty until showTasks runs, and onClickStatusView uses
     * that to ignore status clicks.
     */
    private var allTasks: List<TaskEntity> = ArrayList()

    private val todoTasks: MutableList<TaskEntity> = ArrayList() //未开始
    private val doingTasks: MutableList<TaskEntity> = ArrayList() //进行中
    private val delayTasks: MutableList<TaskEntity> = ArrayList() //延期
    private val doneTasks: MutableList<TaskEntity> = ArrayList() //完成

    override fun getPresenter(): CommonTaskPresenter {
        return CommonTaskPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match the ones newInstance writes. A missing key reads as 0.
        arguments?.run {
            temp = getInt("Temp")
            pageType = getInt("PageType")
            type = getInt("type")
            project = getInt("id")
            pop = getInt("isMy")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTasks()
    }

    override fun onClickStatusView(v: View) {
        super.onClickStatusView(v)
        // Nothing has loaded yet, or the last load was empty, so there is no cached list to switch
        // to.
        if (allTasks.isEmpty()) {
            return
        }

        // Filtering happens in memory from the lists dataTo built, so a status switch shows data
        // as of the last load.
        when (v.id) {
            R.id.llTODO -> {
                setNewTasks(todoTasks)
            }
            R.id.llDoing -> {
                setNewTasks(doingTasks)
            }
            R.id.llDelay -> {
                setNewTasks(delayTasks)
            }
            R.id.llDone -> {
                setNewTasks(doneTasks)
            }
        }
    }

    /**
     * pageType 1 sends the current user as managerId and pageType 2 sends them as assignerId. Any
     * other pageType leaves both at 0, so the request is not limited to this user.
     */
    private fun getTasks() {
        var managerId = 0
        if (pageType == 1) {//我的执行
            managerId = UserUtils.getInstance().userId
        }

        var assignerId = 0
        if (pageType == 2) {//我的指派
            assignerId = UserUtils.getInstance().userId
        }

        // The fixed -1 goes in the status argument. Status filtering is done locally in
        // onClickStatusView, not by the request.
        presenter.getTasks(type, temp, managerId, assignerId, project, -1, pop)
    }

    /**
     * The adapter gets the full list first. dataTo then splits the same list into the status
     * lists.
     */
    override fun showTasks(tasks: List<TaskEntity>) {
        setNewTasks(tasks as MutableList<TaskEntity>)
        dataTo(tasks)
    }

    override fun onRvItemClickListener(
        adapter: BaseQuickAdapter<TaskEntity, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        super.onRvItemClickListener(adapter, view, position)
        val entity = adapter.data[position]
        if (entity != null) {
            // Stops if the fragment is no longer attached, so no screen is opened.
            activity ?: return

            // If a task has status 2 and the current user is its manager, the operation screen
            // opens with a NotificationEntity built from the task id. Every other task opens the
            // detail screen.
            if (entity.status == 2 && TaskHelper.isCurrentUser(entity.manager)) {
                ARouter.getInstance().build("/App/NotificationTaskOperation")
                    .withSerializable("bean", NotificationEntity(1, entity.id)).navigation()
            } else {
                ARouter.getInstance().build("/App/TaskDetails")
                    .withSerializable("bean", entity).navigation()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        // Other event codes are ignored. On a refresh, getTasks reloads with the same arguments,
        // and the new result replaces the adapter data and the counts.
        if (msg.code == EventCode.REFRESH_TASKS) {
            getTasks()
        }

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun dataTo(tasks: List<TaskEntity?>?) {
        if (tasks == null) return
        // A null list returns at the check above, so the previous lists and counts are kept.
        allTasks = tasks as List<TaskEntity>
        // Reset the per-status lists so a reload does not count tasks twice
        todoTasks.clear()
        doingTasks.clear()
        delayTasks.clear()
        doneTasks.clear()
        // conversionTaskStatus gives 1 to-do, 2 doing, 3 done and 4 delay. Any other value lands
        // in no status list but still counts in allTasks. For example, tasks converting to 1, 1
        // and 4 give lists of sizes 2, 0, 0 and 1 for to-do, doing, done and delay.
        allTasks.forEach {
            when (TaskHelper.conversionTaskStatus(it.status)) {
                1 -> todoTasks.add(it)
                2 -> doingTasks.add(it)
                3 -> doneTasks.add(it)
                4 -> delayTasks.add(it)
                else -> {

                }
            }
        }

        // A LinkedHashMap keeps the keys in insertion order. Under this mapping, key "3" carries
        // the delay count and "4" the done count.
        val map: MutableMap<String, Int> = LinkedHashMap()
        map["1"] = todoTasks.size
        map["2"] = doingTasks.size
        map["3"] = delayTasks.size
        map["4"] = doneTasks.size
        showTaskNumbers(map)
    }

    companion object {
        const val TYPE_EXECUTOR = 1
        const val TYPE_ASSIGNER = 2
        const val TYPE_CC = 3 //抄送我

        @JvmStatic
        fun newInstance(type: Int, temp: Int, pageType: Int, project: Int, pop: Int): SendTaskFragment {
            return SendTaskFragment().apply {
                arguments = Bundle().apply {
                    putInt("Temp", temp)
                    putInt("PageType", pageType)
                    putInt("type", type)
                    putInt("id", project)
                    putInt("isMy", pop)
                }
            }
        }
    }
}
