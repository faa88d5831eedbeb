/*
 * Relays a message-details screen's requests to the network layer and reports results back to the
 * view. Reading a message goes through NotificationModel. Approving, rejecting or cancelling an
 * application goes through ApplyModel. Each method starts one asynchronous request and returns at
 * once. The view is called only from the success callback through mView?., so nothing reaches it
 * if mView is null when the reply arrives.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CompanyMessageEntity
import com.bravedex.management.shop.mvp.contract.CompanyMessageDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.NotificationModel

/**
 * 通知的详情和处理操作
 */
class CompanyMessageDetailsPresenter : BasePresenter<CompanyMessageDetailsContract.View>(), CompanyMessageDetailsContract.Presenter {

    private var applyModel = ApplyModel()

    private var notificationModel = NotificationModel()

    override fun getMessage(id: Int, step: Boolean) {
        notificationModel.getMessage(id, step, object : OnHttpEntityListener<CompanyMessageEntity>() {
            override fun onSucceed(tag: Any?, bean: CompanyMessageEntity) {
                // mView is qualified with the enclosing presenter because this call sits inside an
                // anonymous listener object.
                this@CompanyMessageDetailsPresenter.mView?.showMessage(bean)
            }
        })
    }

    /**
     * 同意或驳回
     *
     * @param workflow 申请单的工作流程id
     * @param formType 申请单的申请类型
     */
    override fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String) {
        // One call covers both approving and rejecting, so the choice is carried in the arguments,
        // and all five are forwarded unchanged.
        applyModel.approval(workflow, formType, event, reject, comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                this@CompanyMessageDetailsPresenter.mView?.approveSuccess()
            }
        })
    }

    /**
     * 取消申请
     *
     * @param fromType 申请的类型
     * @param fromId   申请的id
     */
    override fun cancelApply(fromType: Int, fromId: Int) {
        applyModel.cancelApply(fromType, fromId, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                this@CompanyMessageDetailsPresenter.mView?.cancelSuccess()
            }
        })
    }
}
