/*
 * Declares loading tasks filtered by type, temp, executor, assigner, contract, status, offset and
 * pop, and loading task counts by contract and pop, which the view receives as a map from string
 * keys to Int.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.TaskEntity

interface CipTaskContract {

    interface View {

        fun showTasks(tasks: List<TaskEntity>)
        fun showAllTaskNumbers(result: Map<String, Int>)
    }

    interface Presenter {

        fun getTasks(type: Int, temp: Int, executor: Int, assigner: Int, contract: Int, status: Int, offset: Int, pop: Int)
        fun getTaskNumbers(contract: Int, pop: Int)

    }
}
