/*
 * Shows the global task list with paging, status filtering and a count chart, built on
 * CommonTaskFragment. params_offset is a page index that getFrom turns into a row offset, and
 * params_status is the status filter sent with every request. Tasks and counts come from the same
 * getGlobalTasks call, with the counts request marked by numbers=1. Pull-to-refresh, load-more,
 * status taps and the REFRESH_TASKS event all end in getTasks, and a refresh also reloads the
 * counts.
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

class GlobalTaskListFragment : CommonTaskFragment<Any, BasePresenter<Any>>() {

    /**
     * A page index, not a row count. It is 0 when the next reply should replace the list, and it
     * advances by 1 after each accepted page.
     */
    private var params_offset: Int = 0
    private var params_status: Int = 0
    /**
     * Page size, used only to turn the page index into a row offset.
     */
    private var params_pszie: Int = 20

    override fun getPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * initUi runs first so the refresh and load-more listeners exist before the first replies
     * arrive.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initUi()
        getTasks()
        getTaskNumbers()
    }

    private fun initUi() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            params_offset = 0
            getTasks()
            getTaskNumbers()
        }
        // Load-more keeps the page index, so it asks for the page after the last accepted one.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { getTasks() }
        taskAdapter.setEmptyView(getEmptyView(R.drawable.icon_default_notification, "暂无任务哦～"))
    }

    private fun hideRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    private fun getFrom(isNumber: Boolean): MutableMap<String, Any> {
        val from = mutableMapOf<String, Any>()
        from["status"] = params_status
        // For example, page 2 with size 20 gives offset 40.
        from["offset"] = params_offset * params_pszie
        if (isNumber) {
            from["numbers"] = 1
        }
        return from
    }

    private fun getTasks() {
        // Page and status are captured now because taps can change both before the reply arrives.
        val offset = params_offset
        val status = params_status
        TaskModel().getGlobalTasks(getFrom(false), object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                // Stopping the spinners before the status check means they still stop when a stale
                // reply is dropped.
                hideRefreshLayout()
                // A reply for a status that is no longer selected is dropped.
                if (status != params_status) return
                if (offset == 0) setNewTasks(list) else addTasks(list)
                params_offset = offset + 1
            }
        })
    }

    private fun getTaskNumbers() {
        TaskModel().getGlobalTasks(getFrom(true), object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                try {
                    // The counts reply is read as a map from status key to count. If it can't be
                    // parsed, the exception is swallowed and the chart keeps its previous values.
                    val types = object : TypeToken<Map<String, Int>>() {}.type
                    val result = GsonUtils.fromJson<MutableMap<String, Int>>(data, types)
                    showTaskNumbers(result)
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun onClickStatusView(v: View) {
        super.onClickStatusView(v)
        when (v.id) {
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

            R.id.task_todo -> {
                params_status = 1
                params_offset = 0
                getTasks()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_TASKS -> {
                // Starts the refresh layout's refresh, which runs the listener set in initUi.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    companion object {

        /**
         * 全局任务列表
         */
        @JvmStatic
        fun newInstance(): GlobalTaskListFragment = GlobalTaskListFragment()


    }
}
