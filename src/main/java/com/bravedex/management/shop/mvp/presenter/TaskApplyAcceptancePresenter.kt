/*
 * Submits an acceptance request by passing the given parameters to TaskModel.finishTask and tells
 * the view when it succeeds.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.TaskApplyAcceptanceContract
import com.bravedex.management.shop.mvp.model.TaskModel

class TaskApplyAcceptancePresenter : BasePresenter<TaskApplyAcceptanceContract.View>(), TaskApplyAcceptanceContract.Presenter {

    private var taskModel = TaskModel()

    override fun applyAcceptance(params: Map<String, Any>) {

        // The request goes through finishTask, and the listener is built with true. Only success
        // reaches submitSuccess, and the response data is ignored.
        taskModel.finishTask(params, object: OnHttpSuccessListener(true){

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.submitSuccess()
            }
        })
    }
}
