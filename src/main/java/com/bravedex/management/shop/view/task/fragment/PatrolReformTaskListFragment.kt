/*
 * Lists patrol and reform tasks page by page for the selected status tab, and fetches a count for
 * each status. Two fields, params_status and params_offset, drive every request through getFrom. A
 * reply for page 0 replaces the list, a later page is appended, and every applied reply moves the
 * page forward. Refresh, tab clicks and the REFRESH_TASKS event all end in getTasks.
 */
package com.bravedex.management.shop.view.task.fragment

import android.os.Bundle
import android.view.View
import com.bravedex.management.common.constant.EventCode

import com.google.gson.reflect.TypeToken
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.model.TaskModel
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import com.solsaza.baselib.gson.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 巡查整改任务列表
class PatrolReformTaskListFragment : CommonTaskFragment<Any, BasePresenter<Any>>() {
    companion object {
        @JvmStatic
        fun newInstance(): PatrolReformTaskListFragment {
            return PatrolReformTaskListFragment()
        }
    }

    override fun getPresenter() = BasePresenter<Any>()

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The listeners and the empty view are set up before the first page and the counts are
        // requested.
        initUi()
        getTasks()
        getTaskNumbers()
    }

    // 监听
    private fun initUi() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // 刷新
            params_offset = 0
            getTasks()
            getTaskNumbers()
        }
        // Load more relies on params_offset having been moved forward by the previous reply.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // 加载更多
            getTasks()
        }

        taskAdapter.setEmptyView(getEmptyView(msg = "暂无任务哦～"))
    }

    // 隐藏刷新
    private fun hideRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    // 参数
    private var params_status: Int = 0
    private var params_pszie: Int = 20
    private var params_offset: Int = 0
    /**
     * Turns the page index into a row offset, so page 3 with params_pszie 20 sends 60. Only the
     * count request carries "numbers" = 1.
     */
    private fun getFrom(isNumber: Boolean): Map<String, Any> {
        val from = mutableMapOf<String, Any>()
        from["status"] = params_status
        from["offset"] = params_offset * params_pszie
        if (isNumber) from["numbers"] = 1
        return from
    }

    // 获取巡查整改任务
    private fun getTasks() {
        // These captured values let the reply tell a stale request apart from the current one.
        val offset = params_offset
        val status = params_status
        TaskModel().getPatrolReformTasks(getFrom(false), object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                // 隐藏刷新
                hideRefreshLayout()
                // A reply for a status that is no longer selected is dropped.
                if (status != params_status) return
                if (offset == 0) setNewTasks(list)
                else addTasks(list)
                // A stale reply returns before this line, so params_offset is not moved for a tab
                // that is no longer shown.
                params_offset = offset + 1
            }
        })
    }

    // 获取各状态任务数量
    private fun getTaskNumbers() {
        TaskModel().getPatrolReformTasks(getFrom(true), object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                try {
                    // The body must decode as a string-to-int map, or the count update is silently
                    // skipped.
                    val map = GsonUtils.fromJson<Any>(data, object : TypeToken<Map<String, Int>>() {}.type) as MutableMap<String, Int>
                    showTaskNumbers(map)
                } catch (e: Exception) {
                }
            }
        })
    }

    // 状态栏点击
    override fun onClickStatusView(v: View) {
        super.onClickStatusView(v)
        // Selecting a tab sets its status and resets to page 0, so the reply replaces the list.
        // The counts are left as they are.
        when (v.id) {
            R.id.task_todo -> {
                params_status = 1
                params_offset = 0
                getTasks()
            }
            R.id.task_doing -> {
                params_status = 2
                params_offset = 0
                getTasks()
            }
            R.id.task_delay -> {
                params_status = 3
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

    override fun isRegisterEventBus() = true

    // 事件接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // The refresh started here goes through the refresh listener, which reloads the tasks
            // and the counts.
            EventCode.REFRESH_TASKS -> {
                // 刷新列表
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }
}
