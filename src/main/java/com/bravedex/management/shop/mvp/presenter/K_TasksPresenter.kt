/*
 * Requests tasks through TaskModel.getCipTasks and hands the returned list to the view's
 * showTasks.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.K_TasksContract
import com.bravedex.management.shop.mvp.model.TaskModel

class K_TasksPresenter:BasePresenter<K_TasksContract.View>(),K_TasksContract.Presenter {
    private val taskModel = TaskModel()
    /**
     * params is passed on as given and this class adds no keys, so the caller must set every
     * filter and paging value itself.
     */
    override fun getTasks(params: MutableMap<String, Any>) {
        taskModel.getCipTasks(params,object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                mView?.showTasks(list)
            }
        })
    }
}
