/*
 * Sends an old and new password pair to UModel.changePwd and tells the view when the server
 * accepts it.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.ChangePassWordContract
import com.bravedex.management.shop.mvp.model.UModel

class ChangePassWordPresenter : BasePresenter<ChangePassWordContract.View>(), ChangePassWordContract.Presenter {

    private var uModel = UModel()

    override fun changePassWord(oldPassword: String, newPassword: String) {
        uModel.changePwd(oldPassword, newPassword, object : OnHttpSuccessListener(true) {
            // The response body is not read, and only success reaches the view, so a failed change
            // leaves the view uncalled from here.
            override fun onSuccess(tag: Any?, res: String?) {
                mView?.changeSuccess()
            }
        })
    }
}
