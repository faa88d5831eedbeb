/*
 * Forwards a task period extension request, given as a parameter map, to a TaskModel and tells the
 * attached view when the request succeeds.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.TaskApplyExtensionContract
import com.bravedex.management.shop.mvp.model.TaskModel

class TaskApplyExtensionPresenter: BasePresenter<TaskApplyExtensionContract.View>(), TaskApplyExtensionContract.Presenter {

    private var taskModel: TaskModel = TaskModel()

    override fun applyExtension(params: Map<String, Any>) {
        taskModel.applyExtendTaskPeriod(params,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                // The safe call skips the callback when no view is attached.
                mView?.submitSuccess()
            }
        })
    }
}
