/*
 * Submits a request to close a shop through ApplyModel and tells the view once the listener
 * receives a reply.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.ApplyCloseShopContract
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.solsaza.baselib.network.CommonResponse

class ApplyCloseShopPresenter : BasePresenter<ApplyCloseShopContract.View>(), ApplyCloseShopContract.Presenter {

    private var mApplyModel: ApplyModel = ApplyModel()

    /**
     * params go to newApplyCloseShop unchanged; onResponse never reads response, so reaching that
     * callback alone triggers onApplySuccess.
     */
    override fun applyCloseShop(params: Map<String, Any>) {
        mApplyModel.newApplyCloseShop(params, object : OnHttpResponseListener(true) {
            override fun onResponse(tag: Any?, response: CommonResponse?) {
                mView?.onApplySuccess()
            }
        })
    }


}
