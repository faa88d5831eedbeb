/*
 * Submits a company registration form. The caller's params map, including any null values, goes
 * unchanged to UModel.registerCompany2, and the view's onCreateSuccess runs only if that request
 * succeeds.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.CreateCompanyContract
import com.bravedex.management.shop.mvp.model.UModel

class CreateCompanyPresenter : BasePresenter<CreateCompanyContract.View>(), CreateCompanyContract.Presenter {

    private var uModel = UModel()

    /**
     * 注册公司
     */
    override fun registeredCompany(params: Map<String, Any?>) {
        uModel.registerCompany2(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onCreateSuccess()
            }
        })
    }
}
