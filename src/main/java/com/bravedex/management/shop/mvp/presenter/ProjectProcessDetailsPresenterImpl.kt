/*
 * Loads one process's details and marks a notification as read, each through its own model:
 * ProcessModel for the details and NotificationModel for the read flag. Results go back only
 * through the view's success callbacks.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProcessDetailEntity
import com.bravedex.management.shop.mvp.contract.ProjectProcessDetailsContract
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.mvp.model.ProcessModel

class ProjectProcessDetailsPresenterImpl : BasePresenter<ProjectProcessDetailsContract.View>(),
    ProjectProcessDetailsContract.Presenter {
    private val mModel = ProcessModel()
    private val notificationModel = NotificationModel()

    override fun getProcessDetail(id: Int) {
        // ProcessModel takes the id as a String, so the Int is converted here; for example, 42
        // becomes "42".
        mModel.getProcessDetail(id.toString(), object : OnHttpEntityListener<ProcessDetailEntity>() {
            override fun onSucceed(tag: Any?, bean: ProcessDetailEntity) {
                mView?.onShowProcesssDetails(bean)
            }
        })
    }

    override fun readMsg(id: Int) {
        notificationModel.readEventFlow(id, object : OnHttpSuccessListener() {
            // Unlike the other success listeners in these presenters, data here is declared as a
            // non-null String.
            override fun onSuccess(tag: Any?, data: String) {
                mView?.onReadSuccess()
            }
        })
    }
}
