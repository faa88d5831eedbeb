/*
 * Drives the task actions reached from a notification. It loads task details and the task's event
 * flow, answers reception, acceptance, delay and stop requests, and marks an event flow as read.
 * Every write action shares one success listener, so each ends in the same onOperateSuccess view
 * call. The reads use their own listeners and pass the parsed entity or list to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.NotificationTaskOperationContract
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.mvp.model.TaskModel

class NotificationTaskOperationPresenter : BasePresenter<NotificationTaskOperationContract.View>(), NotificationTaskOperationContract.Presenter {
    private val taskModel = TaskModel()
    private val notificationModel = NotificationModel()

    override fun getTaskDetail(taskId: Int) {
        // The task id is sent as a string, with an empty string and 0 as the other two arguments.
        taskModel.getTaskDetail(taskId.toString(), "", 0, object : OnHttpEntityListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, bean: TaskEntity) {
                mView?.onTaskDetail(bean)
            }
        })
    }

    /**
     * Created once when the presenter is built and reused by every write call. Because it reads
     * mView only when a response arrives, it reaches whichever view is attached at that moment.
     */
    private var mHttplistener = object : OnHttpSuccessListener(true) {
        override fun onSuccess(tag: Any?, data: String?) {
            mView?.onOperateSuccess()
        }
    }

    /**
     * isAgree picks between two endpoints: true accepts the task and false refuses it, and both
     * are reported the same way.
     */
    override fun taskReception(params: Map<String, Any>, isAgree: Boolean) {
        if (isAgree)
            taskModel.acceptTask(params, mHttplistener)
        else
            taskModel.refuseTask(params, mHttplistener)
    }

    /**
     * Follows the same pattern for acceptance: true goes to receiptTask and false goes to
     * rejectTask.
     */
    override fun taskAcceptance(params: Map<String, Any>, isAgree: Boolean) {
        if (isAgree)
            taskModel.receiptTask(params, mHttplistener)
        else
            taskModel.rejectTask(params, mHttplistener)
    }

    /**
     * The delay and stop replies each send params to a single endpoint and do not branch on
     * isAgree here.
     */
    override fun taskDelay(params: Map<String, Any>, isAgree: Boolean) {
        taskModel.replyExtendTaskPeriod(params, mHttplistener)
    }

    override fun taskStop(params: Map<String, Any>, isAgree: Boolean) {
        taskModel.replyAbortingTask(params, mHttplistener)
    }

    override fun getTaskEventFlows(taskid: Int) {
        notificationModel.getTaskEventFlows(taskid, 0, object : OnHttpEntitysListener<NotificationEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<NotificationEntity>) {
                mView?.onShowNotifications(list)
            }
        })
    }

    /**
     * Marking a flow as read also ends in onOperateSuccess, so the view gets the same callback as
     * for a task decision.
     */
    override fun readEventFlow(id: Int) {
        notificationModel.readEventFlow(id, mHttplistener)
    }
}
