/*
 * Loads one task's details and its event flow notifications, and cancels tasks, for a task detail
 * view. Each method hands its arguments to TaskModel or NotificationModel with an anonymous
 * listener whose success callback passes the result to mView. The detail request also drives a
 * MultiStateView and reports when it has finished. Both models are created with the presenter and
 * kept for its lifetime.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.TaskDetailContract
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.mvp.model.TaskModel
import com.norbemex.baselibrary.widget.MultiStateView

class TaskDetailPresenter : BasePresenter<TaskDetailContract.View>(), TaskDetailContract.Presenter {

    private val notificationModel: NotificationModel = NotificationModel()
    private val taskModel: TaskModel = TaskModel()

    override fun getTaskDetail(stateView: MultiStateView, taskId: String, executor: String, owner: Int) {
        taskModel.getTaskDetail(taskId,executor,owner,object : OnHttpEntityListener<TaskEntity>(stateView){
            override fun onSucceed(tag: Any?, bean: TaskEntity) {
                mView?.showTaskDetail(bean)
            }

            // Runs the base listener's own completion handling first, then lets the view end its
            // refresh state.
            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                mView?.refreshCompleted()
            }

        })
    }
    override fun deleteTask(taskId: String, owner: Int) {
        taskModel.cancelTask(taskId,owner,object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteSuccess()
            }


        })
    }

    /**
     * Takes taskId as an Int here, while getTaskDetail and deleteTask take it as a String.
     */
    override fun getTaskEventFlows(taskId: Int,owner:Int) {
        notificationModel.getTaskEventFlows(taskId,owner,object : OnHttpEntitysListener<NotificationEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<NotificationEntity>) {
                mView?.showTaskNotifications(list)
            }

        })
    }

}
