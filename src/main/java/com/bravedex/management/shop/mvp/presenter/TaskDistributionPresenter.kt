/*
 * Submits a task breakdown by passing the caller's parameter map to TaskModel.breakdownTask, and
 * notifies the view once the server reports success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.TaskDistributionContract
import com.bravedex.management.shop.mvp.model.TaskModel

class TaskDistributionPresenter : BasePresenter<TaskDistributionContract.View>(), TaskDistributionContract.Presenter {

    private val mModel: TaskModel = TaskModel()

    /**
     * The map goes to the model as is; this method adds or checks no keys.
     */
    override fun taskDecomposition(requestParameter: Map<String, Any>) {
        mModel.breakdownTask(requestParameter, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.submitSuccess()
            }
        })
    }
}
