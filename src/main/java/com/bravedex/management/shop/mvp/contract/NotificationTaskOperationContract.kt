/*
 * Seven Presenter requests are paired with only three View callbacks: a task detail, a mutable
 * notification list and one argument-free callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity

interface NotificationTaskOperationContract {
    interface View {
        fun onOperateSuccess()
        fun onTaskDetail(taskBean: TaskEntity)
        fun onShowNotifications(notificationBeans: MutableList<NotificationEntity>)
    }

    interface Presenter {
        fun readEventFlow(id: Int)
        /**
         * taskAcceptance, taskDelay, taskStop and taskReception share one shape, a read-only map
         * plus an isAgree flag.
         */
        fun taskAcceptance(params: Map<String, Any>, isAgree: Boolean)
        fun taskDelay(params: Map<String, Any>, isAgree: Boolean)
        fun taskStop(params: Map<String, Any>, isAgree: Boolean)
        fun taskReception(params: Map<String, Any>, isAgree: Boolean)
        fun getTaskDetail(taskId: Int)
        fun getTaskEventFlows(taskid: Int)
    }
}
