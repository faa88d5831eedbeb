/*
 * Declares creating a task from a mutable parameter map and loading a shop project by id, each
 * with a view callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopProjectEntity

interface BaseNewTaskContract {
    interface View {
        fun onNewTaskSuccess()
        fun onShowProject(shopProjectEntity: ShopProjectEntity)
    }

    interface Presenter {
        fun newTask(params: MutableMap<String, Any>)
        fun getProject(projectId: Int)
    }

}
