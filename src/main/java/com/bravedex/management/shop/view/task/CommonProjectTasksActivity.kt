package com.bravedex.management.shop.view.task

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.model.TaskModel
import com.bravedex.management.shop.utils.getEmptyView

class CommonProjectTasksActivity : BaseActivity<Any, BasePresenter<Any>>() {
    var contract: Int? = null
    override fun todo() {
        setToolbarTitle(getString(R.string.task_list))
        // -1 is the default when there is no "id" extra. Returning here also leaves the list
        // unbound and the request unsent.
        contract = intent.getIntExtra("id", -1)
        if (contract==-1) return
        val taskModel = TaskModel()
        // contract was just given a non-null Int, so the !! cannot throw here.
        taskModel.getContractsMyTasks(contract!!,object :OnHttpEntitysListener<TaskEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                showData(list)
            }

        })
        findViewById<RecyclerView>(R.id.common_rv).apply {
            layoutManager = LinearLayoutManager(this@CommonProjectTasksActivity)
            adapter = departmentAdapter
            isNestedScrollingEnabled = false
        }
    }

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    private val departmentAdapter =
        object : BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.textview_common_layout, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: TaskEntity) {
                helper.setText(R.id.tv, item.name)
                helper.getView<TextView>(R.id.tv).setOnClickListener(object :OnClickListener{
                    override fun onClick(v: View?) {
                        val intent=Intent().putExtra("Task",item)
                        // Result code GET_TASK_RESULT_CODE and the "Task" extra carry the tapped
                        // task back to the caller. The caller must check for this exact code.
                        setResult(IntentConstant.GET_TASK_RESULT_CODE,intent)
                        finish()
                    }
                })
            }
        }

    /**
     * A null list is ignored and the previous rows stay. Otherwise setNewInstance replaces the
     * rows with this list, and the empty view shows when the list has no items.
     */
    fun showData(data: MutableList<TaskEntity>?) {
        if (data == null) return
        departmentAdapter.setNewInstance(data)
        departmentAdapter.setEmptyView(getEmptyView())
    }

    override fun setLayID(): Int = R.layout.common_rv2
}
