/*
 * Submits a shop-opening application through ApplyModel and tells the view when the request
 * succeeds.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.OpenShopStep3Contract
import com.bravedex.management.shop.mvp.model.ApplyModel

class OpenShopStep3Presenter : BasePresenter<OpenShopStep3Contract.View>(), OpenShopStep3Contract.Presenter {
    private var applyModel = ApplyModel()

    /**
     * Only success reaches the view, and the returned data string is not read.
     */
    override fun applyOpenShop(params: Map<String, Any>) {
        applyModel.newApplyOpenShop(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.applySuccess()

            }
        })
    }
}
