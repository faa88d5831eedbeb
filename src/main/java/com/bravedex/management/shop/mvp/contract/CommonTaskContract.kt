/*
 * Declares two overloaded task queries, one with positional filters and one with a mutable
 * parameter map, and a single view callback for a task list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.TaskEntity

interface CommonTaskContract {

    interface View {

        fun showTasks(tasks: List<TaskEntity>)
    }

    interface Presenter {

        fun getTasks(type: Int, temp: Int, executor: Int, assigner: Int, contract: Int, status: Int, pop: Int)
        fun getTasks(params: MutableMap<String, Any>)

    }
}
