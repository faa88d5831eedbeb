/*
 * Shows a paged task list for one project, filtered by the ints given to newInstance and by the
 * status view the user taps. newInstance stores type, temp, pop and project in the arguments, and
 * onCreate reads them back. onViewCreated then asks the presenter for the first page and for the
 * count of tasks in each status. Replies come back through showTasks and showAllTaskNumbers. The
 * offset field counts loaded pages, so a reply at offset 0 replaces the list and later replies
 * append to it.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class K_TaskFragment : CommonTaskFragment<CipTaskContract.View, CipTaskPresenter>(), CipTaskContract.View {

    private var param_status = 0
    private var type = 0
    private var temp = 0
    private var pop = 0
    private var project = 0
    /**
     * Number of pages loaded so far. It is multiplied by Constants.PAGE_SIZE to give the row
     * offset sent to the presenter, and it is reset to 0 whenever the status filter changes.
     */
    var offset: Int = 0
    override fun getPresenter(): CipTaskPresenter {
        return CipTaskPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the fragment is built without newInstance; all four fields
        // then keep 0.
        arguments?.run {
            type = getInt(K_TypeKey)
            temp = getInt(K_TempKey)
            pop = getInt(K_PublishKey)
            project = getInt(K_ProjectKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTasks()
        getTaskNumbers()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        // Each load-more gesture requests the next page, because the previous showTasks has
        // already advanced offset.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getTasks()
        }
    }

    private fun getTasks() {
        // The two literal zeros are presenter parameters this fragment never varies. The offset
        // argument is a row count, not a page number: after two pages, offset is 2 and the request
        // starts at 2 * PAGE_SIZE.
        presenter.getTasks(type, temp, 0, 0, project, param_status, offset * Constants.PAGE_SIZE, pop)
    }

    /** 获取各个状态的任务数量  */
    private fun getTaskNumbers() {
        presenter.getTaskNumbers(project, pop)
    }

    override fun showTasks(tasks: List<TaskEntity>) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        // The first page replaces whatever list is shown, so switching status does not mix old and
        // new rows. The counter then moves on, so the next load-more asks for the following page.
        if (offset == 0) {
            setNewTasks(tasks as MutableList<TaskEntity>)
        } else {
            addTasks(tasks as MutableList<TaskEntity>)
        }
        offset++
    }

    override fun onClickStatusView(v: View) {
        super.onClickStatusView(v)
        when (v.id) {
            R.id.task_todo -> {
                param_status = 1
                offset = 0
                getTasks()
            }

            R.id.task_delay -> {
                param_status = 3
                offset = 0
                getTasks()
            }

            R.id.task_doing -> {
                param_status = 2
                offset = 0
                getTasks()
            }

            R.id.task_done -> {
                param_status = 4
                offset = 0
                getTasks()
            }

        }
    }

    override fun showAllTaskNumbers(result: Map<String, Int>) {
        showTaskNumbers(result)
    }

    override fun onRvItemClickListener(
        adapter: BaseQuickAdapter<TaskEntity, BaseViewHolder>, view: View,
        position: Int
    ) {
        super.onRvItemClickListener(adapter, view, position)
        val bean = adapter.data[position]
        // Returns without navigating when the fragment has no host activity.
        if (bean == null || activity == null) {
            return
        }
        // Opens the detail route and passes the whole entity as a Serializable extra under "bean".
        ARouter.getInstance().build("/App/TaskDetails").withSerializable("bean", bean)
            .navigation()
    }

    fun getFrom() {
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate; both must use the same strings.
         */
        private const val K_TypeKey = "type"
        private const val K_TempKey = "Temp"
        private const val K_PublishKey = "pop"
        private const val K_ProjectKey = "id"

        @JvmStatic
        fun newInstance(type: Int, temp: Int, pop: Int, project: Int): K_TaskFragment {
            val fragment = K_TaskFragment()
            val bundle = Bundle()
            bundle.putInt(K_TypeKey, type)
            bundle.putInt(K_TempKey, temp)
            bundle.putInt(K_PublishKey, pop)
            bundle.putInt(K_ProjectKey, project)
            fragment.arguments = bundle
            return fragment
        }
    }
}
