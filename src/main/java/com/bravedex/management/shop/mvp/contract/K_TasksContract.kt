/*
 * Task requests take an open String-to-Any map, and the View receives a nullable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.TaskEntity

interface K_TasksContract {
    interface View {
        fun showTasks(tasks: List<TaskEntity>?)
    }

    interface Presenter {
        fun getTasks(params: MutableMap<String, Any>)
    }
}
