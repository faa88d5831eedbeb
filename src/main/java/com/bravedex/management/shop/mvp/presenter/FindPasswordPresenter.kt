/*
 * Backs a password-recovery screen: it fetches a verification image, sends a verification code to
 * a mobile number and checks the code the user enters. Each method calls VerifyModel once. The two
 * code calls pass the response body through BasePresenter.verification2 and give the result to the
 * view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.FindPasswordContract
import com.bravedex.management.shop.mvp.model.VerifyModel
import com.solsaza.baselib.network.CommonResponse

class FindPasswordPresenter : BasePresenter<FindPasswordContract.View>(), FindPasswordContract.Presenter {
    private var verifyModel = VerifyModel()

    override fun getVerifyImg() {
        verifyModel.getVerifyImg(object : OnHttpResponseListener() {
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                response?.body?.let { body ->
                    val array = body.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Only exactly two parts reach the view; a null body or any other count leaves
                    // the view unchanged.
                    if (array.size == 2) {
                        mView?.showImageData(array)
                    }
                }
            }
        })
    }

    override fun senCode(mobile: String) {
        verifyModel.sendVerCode(mobile, object : OnHttpResponseListener(true) {
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                // response may be null, so verification2 can receive a null body.
                mView?.sendCodeResult(BasePresenter.verification2(response?.body))
            }
        })
    }

    override fun checkVerCode(mobile: String, code: String) {
        verifyModel.checkVerCode(mobile, code, object : OnHttpResponseListener(true) {
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                mView?.checkVerCodeResult(BasePresenter.verification2(response?.body))
            }
        })
    }
}
