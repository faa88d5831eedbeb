/*
 * Backs the payment application form for both creating and editing: applyPayment and
 * editApplyPayment post a parameter map through different ApplyModel calls, and getApplyDetails
 * loads a PaymentEntity for the view. Both submit paths end in the same onApplySuccess, so the
 * callback alone does not tell the view which one ran.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.mvp.contract.ApplyPaymentContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyPaymentPresenter : BasePresenter<ApplyPaymentContract.View>(), ApplyPaymentContract.Presenter {

    private val mApplyMode = ApplyModel()

    override fun applyPayment(params: MutableMap<String, Any>) {
        mApplyMode.newApplyPayment(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplySuccess()
            }
        })
    }

    override fun getApplyDetails(id: Int) {
        mApplyMode.getPaymentApplyDetail(id, object : OnHttpEntityListener<PaymentEntity>() {
            override fun onSucceed(tag: Any?, bean: PaymentEntity) {
                mView?.onShowApplyDetails(bean)
            }
        })
    }

    /**
     * The map is sent as given; any id naming the record to edit must already be inside it, since
     * no other argument is passed.
     */
    override fun editApplyPayment(params: MutableMap<String, Any>) {
        mApplyMode.editApplyPayment(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplySuccess()
            }
        })
    }
}
