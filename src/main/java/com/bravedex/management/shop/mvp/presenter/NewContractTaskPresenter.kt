/*
 * Creates or updates a contract task from a parameter map through one TaskModel, and both paths
 * end in the same onSavedSuccess callback.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewContractTaskContract
import com.bravedex.management.shop.mvp.model.TaskModel

class NewContractTaskPresenter :
        BasePresenter<NewContractTaskContract.View>(), NewContractTaskContract.Presenter {
    private val mModel = TaskModel()

    override fun newTask(params: Map<String, Any>) {
        mModel.newTask(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSavedSuccess()
            }
        })
    }

    /**
     * setTask calls the model's updateTask. Because the callback is shared with newTask, the view
     * must track for itself whether it started a creation or an update.
     */
    override fun setTask(params: Map<String, Any>) {
        mModel.updateTask(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSavedSuccess()
            }
        })
    }


}
