/*
 * Loads project tasks page by page for the chosen status tab and shows a count for each status. It
 * uses Constants.PAGE_SIZE for the page size. getFrom builds every request from params_status and
 * params_offset. getTasks applies a reply only if the status is still the same, then moves
 * params_offset forward. Refresh, tab clicks and the REFRESH_TASKS event all restart the flow in
 * getTasks.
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
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.solsaza.baselib.gson.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 工程任务列表
class ProjectTaskListFragment : CommonTaskFragment<Any, BasePresenter<Any>>() {
    companion object {
        @JvmStatic
        fun newInstance(): ProjectTaskListFragment {
            return ProjectTaskListFragment()
        }
    }

    override fun getPresenter() = BasePresenter<Any>()

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The refresh listeners and the empty view must exist before the first request's reply
        // calls hideRefreshLayout.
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
        // Requests the page that the last applied reply set in params_offset.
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
    private var params_offset: Int = 0
    private fun getFrom(isNumber: Boolean): Map<String, Any> {
        val from = mutableMapOf<String, Any>()
        from["status"] = params_status
        // Page index times Constants.PAGE_SIZE gives the row offset, so page 2 sends 2 ×
        // PAGE_SIZE. The count request adds "numbers" = 1.
        from["offset"] = params_offset * Constants.PAGE_SIZE
        if (isNumber) from["numbers"] = 1
        return from
    }

    // 获取工程任务
    private fun getTasks() {
        // The captured page and status let the callback ignore a reply whose tab has been switched
        // away from since the request.
        val offset = params_offset
        val status = params_status
        TaskModel().getProjectTasks(getFrom(false), object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                // 隐藏刷新
                hideRefreshLayout()
                // A reply for a status that is no longer selected is dropped.
                if (status != params_status) return
                // The first page replaces the adapter data, and any later page is appended to it.
                if (offset == 0) setNewTasks(list)
                else addTasks(list)
                // Advances from the captured page rather than the live field, so a reset made
                // during the request is still overwritten once the reply is applied.
                params_offset = offset + 1
            }
        })
    }

    // 获取各状态任务数量
    private fun getTaskNumbers() {
        TaskModel().getProjectTasks(getFrom(true), object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                try {
                    // A body that fails to decode or cast is caught and ignored, leaving the
                    // counts unchanged.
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
        // Tabs map to status 1 to 4. Each one starts again at page 0 and requests tasks only.
        // Unlisted ids fall through to the base handler alone.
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

    /**
     * Opts this fragment in to the event bus so that onReceiver can be called.
     */
    override fun isRegisterEventBus() = true

    // 事件接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // autoRefresh runs the refresh listener, so the list restarts at page 0 and the counts
            // are fetched again.
            EventCode.REFRESH_TASKS -> {
                // 刷新列表
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }
}
