/*
 * Shows a payment application's details and lets the user cancel it, each action being one
 * ApplyModel request whose success callback updates the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.mvp.contract.ApplyDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyDetailsPresenter : BasePresenter<ApplyDetailsContract.View>(), ApplyDetailsContract.Presenter{

    val applyModel = ApplyModel()

    override fun getPaymentApplyDetails(id: Int) {
        applyModel.getPaymentApplyDetail(id,object :OnHttpEntityListener<PaymentEntity>(){
            override fun onSucceed(tag: Any?, bean: PaymentEntity) {
                mView?.showPaymentApplyDetails(bean)
            }
        })
    }

    /**
     * The second argument, from, fills the slot that fromId fills in the other presenters'
     * cancelApply calls, after fromType; the view hears nothing until the request succeeds.
     */
    override fun cancelApply(fromType: Int, from: Int) {
        applyModel.cancelApply(fromType,from,object :OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onCancelApplySuccess()
            }
        })
    }
}
