/*
 * Sends the parameter map for creating a shop salesperson, or for changing an account, to UModel,
 * and calls the view's newSuccess when the request succeeds. No results are kept between calls.
 * mView is read only when the callback fires, so a view that is null by then gets nothing.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewShopSalesmentContract
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.mvp.model.UModel

class NewShopSalesmentPresenter : BasePresenter<NewShopSalesmentContract.View>(), NewShopSalesmentContract.Presenter {
    private var uModel = UModel()
    private var shopModel = ShopModel()
    override fun newShopSalesment(params: Map<String, Any>) {

        uModel.newShopSalesment( params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.newSuccess()
            }
        })
    }

    /**
     * Goes through UModel.setAccount and reports with the same newSuccess callback as creation, so
     * the view cannot tell the two outcomes apart by the callback alone.
     */
    override fun setShopSalesment(params: Map<String, Any>) {

        uModel.setAccount( params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.newSuccess()
            }
        })
    }
}
