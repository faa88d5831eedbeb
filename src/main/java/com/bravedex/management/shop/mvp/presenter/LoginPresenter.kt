/*
 * Logs a user in and uses the returned account data to decide whether they may enter this app,
 * showing a toast for each rejection. The response body is decoded into a message whose code picks
 * the branch. Its data is then parsed into UserInfo for the role check.
 */
package com.bravedex.management.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.bean.UserInfo
import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.mvp.contract.LoginContract
import com.bravedex.management.shop.mvp.model.UModel
import com.solsaza.baselib.gson.GsonUtils
import com.solsaza.baselib.network.CommonResponse

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    private var uModel = UModel()
    override fun login(account: String, password: String) {
        uModel.login(account, password, object : OnHttpResponseListener(true) {
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                val message = decode(response?.body)
                if (message.code == -1) {  // 用户名或密码不正确
                    ToastUtils.showShort("账号或密码不正确！")
                } else if (message.code == 0) {
                    // The raw data is stored before it is parsed or checked, so it is saved
                    // whichever branch follows.
                    UserUtils.getInstance().saveLoginUserInfo(message.data)
                    val info = GsonUtils.fromJson(message.data, UserInfo::class.java)
                    if (info == null) {
                        ToastUtils.showShort("账号或密码不正确！")
                    } else if (info.ownerType == 2 && info.type != 4 || info.ownerType == 0 && info.type == 1) {
                        if (mView != null) {
                            when (info.copyright) {
                                1 -> ToastUtils.showShort("您的账号使用已逾期,请去充值")
                                2 -> ToastUtils.showShort("您的用户数量已超,请去充值")
                                3 -> ToastUtils.showShort("您的门店数量已超,请去充值")
                            }
                            mView?.loginSuccess()

                        }
                    } else if (info.ownerType == 2 && info.type == 4) {
                        ToastUtils.showShort("店员账号，请登录门店助手！")
                    } else {
                        ToastUtils.showShort("你不是业主，无法登录到门店端！")
                    }
                }
            }
        })
    }

}
