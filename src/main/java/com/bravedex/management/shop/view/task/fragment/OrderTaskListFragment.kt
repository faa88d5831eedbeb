/*
 * Shows a paged list of order tasks filtered by one of four status tabs, plus a count for each
 * status, using the adapter and status bar from CommonTaskFragment. params_status and
 * params_offset hold the shared state: getFrom turns them into request parameters, and each task
 * reply moves params_offset on by one page. Pull-to-refresh, tab clicks and the REFRESH_TASKS
 * event all lead back into getTasks.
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

// 订单任务列表
class OrderTaskListFragment : CommonTaskFragment<Any, BasePresenter<Any>>(){
    companion object {
        @JvmStatic
        fun newInstance(): OrderTaskListFragment {
            return OrderTaskListFragment()
        }
    }

    override fun getPresenter() = BasePresenter<Any>()

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // initUi runs before the first request so the listeners and the empty view are in place
        // when the reply arrives.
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
        // Load more sends the current params_offset, which the last reply has already moved to the
        // next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // 加载更多
            getTasks()
        }

        taskAdapter.setEmptyView(getEmptyView(msg = "暂无任务哦～"))
    }

    // 隐藏刷新
    fun hideRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    // 参数
    private var params_status: Int = 0
    private var params_pszie: Int = 20
    private var params_offset: Int = 0
    /**
     * "offset" is a row offset, not a page number: params_offset 2 with params_pszie 20 sends 40.
     * "numbers" is added only for the count request.
     */
    private fun getFrom(isNumber: Boolean): Map<String, Any> {
        val from = mutableMapOf<String, Any>()
        from["status"] = params_status
        from["offset"] = params_offset * params_pszie
        if (isNumber) from["numbers"] = 1
        return from
    }

    // 获取订单任务
    private fun getTasks() {
        // Page and status are captured when the request is sent, so the reply is judged against
        // its own request and not against state changed in the meantime.
        val offset = params_offset
        val status = params_status
        TaskModel().getSupplierTasks(getFrom(false), object : OnHttpEntitysListener<TaskEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                // 隐藏刷新
                hideRefreshLayout()
                // A reply for a status that is no longer selected is dropped.
                if (status != params_status) return
                if (offset == 0) setNewTasks(list)
                else addTasks(list)
                // Counts up from the captured page: after page 0 loads, the next load more asks
                // for page 1, which is offset 20.
                params_offset = offset + 1
            }
        })
    }
    // 获取订单各条目数量
    private fun getTaskNumbers() {
        TaskModel().getSupplierTasks(getFrom(true), object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String) {
                try {
                    // A body that is not a string-to-int map throws, and the exception is
                    // swallowed, so the counts on screen stay unchanged.
                    val map = GsonUtils.fromJson<Any>(data, object : TypeToken<Map<String, Int>>(){}.type) as MutableMap<String, Int>
                    showTaskNumbers(map)
                } catch (e: Exception) {
                }
            }
        })
    }

    // 订单状态栏点击
    override fun onClickStatusView(v: View) {
        super.onClickStatusView(v)
        // Each tab sets status 1 to 4 and restarts at page 0. Other ids run only the base handler,
        // and the counts are not fetched again here.
        when (v.id){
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
            // autoRefresh fires the refresh listener set in initUi, which reloads page 0 and the
            // counts.
            EventCode.REFRESH_TASKS -> {
                // 刷新列表
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }
}
