/*
 * Backs personal registration through UModel in three calls: submitting the form, requesting a
 * verification code, and checking whether a mobile number is taken. Registration reads the raw
 * response, so it reports either success or failure to the view. Code sending also reports its
 * failures.
 */
package com.bravedex.management.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.RegisterPersonalContract
import com.bravedex.management.shop.mvp.model.UModel
import com.solsaza.baselib.network.CommonResponse

class RegisterPersonalPresenter : BasePresenter<RegisterPersonalContract.View>(), RegisterPersonalContract.Presenter {

    private var uModel = UModel()

    override fun registerPersonal(params: Map<String, Any>) {
        uModel.registerPersonal(params, object : OnHttpResponseListener(true) {
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                // verification2 decides the outcome from the body; a null response passes a null
                // body, and any body that fails the check leads to registrationFailed.
                if (BasePresenter.verification2(response?.body)) {
                    mView?.registrationSuccess()
                } else {
                    mView?.registrationFailed()
                }
            }
        })
    }

    override fun sendCode(mobile: String) {
        uModel.sendCode(mobile, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                // Success only shows a toast; the view gets no callback.
                ToastUtils.showShort("发送成功")
            }

            override fun onError(tag: Any?, errorCode: Int, errorMsg: String?) {
                // super.onError runs first, so the base listener's error handling still happens
                // before the view is told the code was not sent.
                super.onError(tag, errorCode, errorMsg)
                mView?.sendCodeFailure()
            }
        })
    }

    override fun isMobileExisted(mobile: String) {
        uModel.isMobileExisted(mobile, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                try {
                    // A count above 0 shows the already-registered toast and reports true; 0 or
                    // less reports false. If parseInt throws, the catch swallows it and the view
                    // gets neither answer.
                    if (this@RegisterPersonalPresenter.parseInt(data) > 0) {
                        ToastUtils.showShort("手机号已注册过")
                        mView?.isMobileExisted(true)
                    } else {
                        mView?.isMobileExisted(false)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }
}
