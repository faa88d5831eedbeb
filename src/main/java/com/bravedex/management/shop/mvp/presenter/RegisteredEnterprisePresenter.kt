/*
 * Backs company registration with the same steps as personal registration: submitting the form,
 * checking whether a mobile number is taken, and requesting a verification code, all through
 * UModel. Registration here uses a success-only listener, so only success reaches the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.RegisteredEnterpriseContract
import com.bravedex.management.shop.mvp.model.UModel

class RegisteredEnterprisePresenter : BasePresenter<RegisteredEnterpriseContract.View>(), RegisteredEnterpriseContract.Presenter {

    private var uModel = UModel()

    override fun registeredEnterprise(params: Map<String, Any>) {
        uModel.registerCompany(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.registrationSuccess()
            }
        })
    }


    override fun isMobileExisted(mobile: String) {
        uModel.isMobileExisted(mobile, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                try {
                    // Any count above 0 means the number is taken, which shows a toast and reports
                    // true; otherwise the view gets false. An exception from parseInt is caught
                    // and ignored, leaving the view without an answer.
                    if (this@RegisteredEnterprisePresenter.parseInt(data) > 0) {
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

    override fun sendCode(mobile: String) {
        uModel.sendCode(mobile, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                ToastUtils.showShort("发送成功")
            }

            override fun onError(tag: Any?, errorCode: Int, errorMsg: String?) {
                // The base error handling runs before sendCodeFailure.
                super.onError(tag, errorCode, errorMsg)
                mView?.sendCodeFailure()
            }

        })
    }
}
