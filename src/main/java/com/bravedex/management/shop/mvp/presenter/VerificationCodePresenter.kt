/*
 * Handles SMS verification in two requests through UModel: sendSms asks for a code for a mobile
 * number, and verificationSms checks a code against that number.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.VerificationCodeContract
import com.bravedex.management.shop.mvp.model.UModel

class VerificationCodePresenter : BasePresenter<VerificationCodeContract.View>(), VerificationCodeContract.Presenter {

    private var uModel: UModel = UModel()

    override fun sendSms(mobile: String) {
        // The code is sent and matched by separate calls; this class keeps no record of which
        // number a code went to.
        uModel.sendCode(mobile, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.sendCodeSuccess()
            }
        })
    }

    override fun verificationSms(mobile: String, sms: String) {
        uModel.matchCode(mobile,sms,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.verificationSuccess()
            }
        })
    }
}
