/*
 * Backs a task-detail screen where the task, its notification list, deletion and the end of a
 * refresh each have a View callback. Task ids are Strings in getTaskDetail and deleteTask but an
 * Int in getTaskEventFlows, so callers convert between the two.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.norbemex.baselibrary.widget.MultiStateView

interface TaskDetailContract {
    interface View {
        fun showTaskDetail(task: TaskEntity)
        fun showTaskNotifications(notifications: MutableList<NotificationEntity>)
        fun deleteSuccess()
        fun refreshCompleted()
    }

    interface Presenter {
        fun getTaskDetail(stateView: MultiStateView, taskId: String, executor: String, owner: Int)
        fun getTaskEventFlows(taskId: Int, owner: Int)
        fun deleteTask(taskId: String, owner: Int)
    }
}
