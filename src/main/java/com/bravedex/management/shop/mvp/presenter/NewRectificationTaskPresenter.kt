/*
 * Submits a new rectification task through TaskModel and notifies the view on success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewRectificationTaskContract
import com.bravedex.management.shop.mvp.model.TaskModel

class NewRectificationTaskPresenter : BasePresenter<NewRectificationTaskContract.View>(), NewRectificationTaskContract.Presenter {
    /**
     * mTask is a public val, so code outside the presenter can reach this same TaskModel instance.
     * newTask forwards the caller's mutable map to it unchanged.
     */
    val mTask = TaskModel()
    override fun newTask(params: MutableMap<String, Any>) {
        mTask.newTask(params,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onNewTaskSuccess()
            }
        })
    }

}
