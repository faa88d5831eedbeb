/*
 * Shows tasks one page at a time through CipTaskPresenter and leaves status filtering to the
 * server. onViewCreated requests the first page and the status counts, and turns on load-more.
 * Each load-more asks for the page at the current offset. showTasks replaces the list on page 0
 * and appends on later pages, then moves the offset forward. Clicking a status view sets the
 * status parameter, sets the offset back to 0 and loads again.
 */
package com.bravedex.management.shop.view.task.fragment

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.CipTaskContract
import com.bravedex.management.shop.mvp.presenter.CipTaskPresenter
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.network.HttpManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 我的任务-全部
 */
class TaskAllFragment : CommonTaskFragment<CipTaskContract.View, CipTaskPresenter>(),
    CipTaskContract.View {

    private var temp: Int = 0
    private var type: Int = 0
    private var project: Int = 0//事项
    private var param_status: Int = 0//查询状态
    private var pop: Int = 0//1 我的任务 0不是

    /**
     * Counts pages, not items. It goes up by one after each page arrives.
     */
    var offset = 0

    override fun getPresenter(): CipTaskPresenter {
        return CipTaskPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike SendTaskFragment, the flag is stored under "pop". newInstance must write the same
        // key.
        arguments?.run {
            type = getInt("type")
            temp = getInt("Temp")
            pop = getInt("pop")
            project = getInt("id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTasks()
        // Counts come from their own request and do not change when the list is paged or filtered.
        presenter.getTaskNumbers(project, pop)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        // Each load-more request uses the offset that the last showTasks left behind.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getTasks()
        }
    }

    private fun getTasks() {
        // Called before every new page request.
        HttpManager.cancel(1000)
        // The skip value is the page number times Constants.PAGE_SIZE. With offset 2 and a page
        // size of 20, for example, the request starts at item 40. param_status stays 0 until a
        // status view is clicked.
        presenter.getTasks(type, temp, 0, 0, project, param_status, offset * Constants.PAGE_SIZE, pop)
    }

    override fun showTasks(tasks: List<TaskEntity>) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        // Offset 0 means a first load or a new status filter, so old rows are replaced rather than
        // kept.
        if (offset == 0) {
            setNewTasks(tasks as MutableList<TaskEntity>)
        } else {
            addTasks(tasks as MutableList<TaskEntity>)
        }

        // The offset goes up after every response, even an empty one. It only goes back to 0 when
        // a status view is clicked.
        offset++
    }

    override fun onClickStatusView(v: View) {
        super.onClickStatusView(v)
        // Resetting offset before getTasks makes the response replace the list instead of being
        // appended to rows from the previous status.
        when (v.id) {
            R.id.llTODO -> {
                param_status = 1
                offset = 0
                getTasks()
            }

            R.id.llDoing -> {
                param_status = 2
                offset = 0
                getTasks()
            }

            R.id.llDelay -> {
                param_status = 3
                offset = 0
                getTasks()
            }

            R.id.llDone -> {
                param_status = 4
                offset = 0
                getTasks()
            }
        }
    }

    /**
     * The map from the presenter is passed through unchanged, since counts are not worked out
     * locally here.
     */
    override fun showAllTaskNumbers(result: Map<String, Int>) {
        showTaskNumbers(result)
    }

    override fun onRvItemClickListener(
        adapter: BaseQuickAdapter<TaskEntity, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        super.onRvItemClickListener(adapter, view, position)
        val entity = adapter.data[position]
        if (entity != null) {
            activity ?: return
            // Every task opens the detail screen. There is no special case by status, unlike
            // SendTaskFragment.
            ARouter.getInstance().build("/App/TaskDetails")
                .withSerializable("bean", entity).navigation()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            type: Int,
            temp: Int,
            pop: Int,
            project: Int
        ): TaskAllFragment = TaskAllFragment().apply {
            // The keys must match the ones onCreate reads.
            arguments = Bundle().apply {
                putInt("type", type)
                putInt("Temp", temp)
                putInt("pop", pop)
                putInt("id", project)
            }
        }
    }
}
