/*
 * Lists the tasks of one contract and returns the tapped task to the caller. initView asks the
 * presenter for tasks by contract id. The presenter answers through showTasks, which binds the
 * RecyclerView and fills the adapter. Each row's click listener, set in convert, puts its task
 * under "Task" as the result and finishes the screen.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.CommonProjectTaskSelectContract
import com.bravedex.management.shop.mvp.presenter.CommonProjectTaskSelectPresenter

import java.io.Serializable

class SelectProcessTaskActivity : BaseActivity<CommonProjectTaskSelectContract.View, CommonProjectTaskSelectPresenter>(), CommonProjectTaskSelectContract.View {

    /**
     * Stays -1 when the caller passes no "contract" extra. initView skips the request only for 0,
     * so -1 is still sent to the presenter.
     */
    @JvmField
    var contract = -1

    private var tasksAdapter: BaseQuickAdapter<TaskEntity, BaseViewHolder> =
        object : BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.textview_common_layout, mutableListOf()) {
            override fun convert(holder: BaseViewHolder, item: TaskEntity) {
                holder.setText(R.id.tv, item.name)
                // Tapping a row returns that task as "Task" with result code GET_TASK_RESULT_CODE
                // and closes the screen at once.
                holder.getView<View>(R.id.tv).setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("Task", item as Serializable)
                    setResult(IntentConstant.GET_TASK_RESULT_CODE, intent)

                    finish()
                }
            }

        }

    override fun todo() {
        initView()
    }

    private fun initView() {
        setToolbarTitle(getString(R.string.select_task))
        if (contract != 0) {
            presenter.getProjectTasks(contract)
        }
    }


    override fun initPresenter(): CommonProjectTaskSelectPresenter {
        return CommonProjectTaskSelectPresenter()
    }

    override fun showTasks(tasks: MutableList<TaskEntity>) {
        findViewById<RecyclerView>(R.id.common_rv).run {
            // The layout manager and adapter are set on every showTasks call. setNewInstance then
            // replaces the adapter's list, so a repeated call shows only the latest tasks rather
            // than appending them.
            layoutManager = LinearLayoutManager(this@SelectProcessTaskActivity)
            adapter = this@SelectProcessTaskActivity.tasksAdapter
        }
        this.tasksAdapter.setNewInstance(tasks)
    }

    override fun setLayID() = R.layout.common_rv2

}
