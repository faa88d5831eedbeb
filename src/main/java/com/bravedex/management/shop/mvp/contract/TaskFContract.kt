/*
 * getTasks takes six Int parameters, so a swapped argument would not be flagged; TaskEntity
 * results arrive through showTasks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.TaskEntity

interface TaskFContract {
    interface View {
        fun showTasks(tasks: List<TaskEntity>)

    }

    interface Presenter {
        fun getTasks(contract: Int, type: Int, kind: Int, status: Int, temp: Int, offset: Int)

    }
}
