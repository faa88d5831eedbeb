/*
 * Loads the list of sales agents through SaleAgentModel and hands the whole list to the view's
 * showSaleAgents.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.SaleAgentsContract
import com.bravedex.management.shop.mvp.model.SaleAgentModel

class SaleAgentsPresenter : BasePresenter<SaleAgentsContract.View>(), SaleAgentsContract.Presenter {
    private var saleAgentModel = SaleAgentModel()

    override fun getSaleAgents() {
        // The first argument is fixed at 0 here; ShopCommonSelectPresenter passes -1 to the same
        // call.
        saleAgentModel.getSaleAgents(0, object : OnHttpEntitysListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<VendorEntity>) {
                mView?.showSaleAgents(list)
            }
        })
    }
}
