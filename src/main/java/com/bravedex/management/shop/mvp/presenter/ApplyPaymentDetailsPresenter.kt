/*
 * Runs the payment application detail screen, loading a PaymentEntity by id and sending approval
 * or cancellation back through ApplyModel. The three methods are independent, each issuing one
 * request and calling the matching view method only from its success callback, so no result
 * reaches the view until the server answers.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.mvp.contract.ApplyPaymentDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyPaymentDetailsPresenter : BasePresenter<ApplyPaymentDetailsContract.View>(),
        ApplyPaymentDetailsContract.Presenter {

    var mApplyModel = ApplyModel()

    override fun getDetails(id: Int) {
        mApplyModel.getPaymentApplyDetail(id, object : OnHttpEntityListener<PaymentEntity>() {
            override fun onSucceed(tag: Any?, bean: PaymentEntity) {
                mView?.showDetail(bean)
            }
        })
    }

    /**
     * Parameter order is id, type, event, reject, comment, all passed to ApplyModel.approval
     * untouched; cancelApply below takes type first instead.
     */
    override fun approveWorkflow(fromId: Int, formType: Int, event: Int, reject: Int, comment: String) {
        mApplyModel.approval(fromId, formType, event, reject, comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.approveSuccess()
            }
        })
    }

    override fun cancelApply(fromType: Int, fromId: Int) {
        mApplyModel.cancelApply(fromType, fromId, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.cancelSuccess()
            }
        })
    }

}
