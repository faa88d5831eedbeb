/*
 * Loads a contract's task tree and gives the view only the child tasks, for a task picker.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.CommonProjectTaskSelectContract
import com.bravedex.management.shop.mvp.model.TaskModel

class CommonProjectTaskSelectPresenter : BasePresenter<CommonProjectTaskSelectContract.View>(), CommonProjectTaskSelectContract.Presenter {

    private var taskModel = TaskModel()

    override fun getProjectTasks(contract: Int) {
        // The contract id is sent as its decimal string, so 57 becomes "57". A reply with one root
        // (parent 0) and three children yields three tasks, and toMutableList builds a new list
        // instead of passing on the model's own list.
        taskModel.getTaskTreeMode(contract.toString(), object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                // only tasks that have a parent
                mView?.showTasks(list.filter { it.parent != 0 }.toMutableList())
            }
        })
    }

}
