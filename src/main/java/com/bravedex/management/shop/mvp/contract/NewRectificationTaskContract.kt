/*
 * One task request takes a mutable map; its View callback carries no data.
 */
package com.bravedex.management.shop.mvp.contract

interface NewRectificationTaskContract {
    interface View {
        fun onNewTaskSuccess()
    }

    interface Presenter {
        fun newTask(params: MutableMap<String, Any>)
    }
}
