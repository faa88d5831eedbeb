/*
 * Declares loading the tasks of one contract and a view that shows them as a mutable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.TaskEntity

interface CommonProjectTaskSelectContract {

    interface View {
        fun showTasks(tasks: MutableList<TaskEntity>)
    }

    interface Presenter {
        fun getProjectTasks(contract: Int)

    }

}
