/*
 * Submits a new subcontract order from a parameter map and notifies the view once the model
 * reports success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewConstructionOrderStep2Contract
import com.bravedex.management.shop.mvp.model.SubContractModel

class NewConstructionOrderStep2Presenter :
        BasePresenter<NewConstructionOrderStep2Contract.View>(),
        NewConstructionOrderStep2Contract.Presenter {
    private var subContractModel = SubContractModel()
    override fun newOrder(params: Map<String, Any>) {
        // Unlike most presenters here, this listener is built with no argument instead of true.
        // The map passes to the model unchanged.
        subContractModel.newSubcontract(params, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.newOrderSuccess()
            }

        })
    }

}
