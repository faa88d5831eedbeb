/*
 * Creates a shop or updates one from a caller-built parameter map through ShopModel. Each
 * operation has its own view callback, so the view knows which one finished.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewShopContract
import com.bravedex.management.shop.mvp.model.ShopModel

class NewShopPresenter : BasePresenter<NewShopContract.View>(), NewShopContract.Presenter {
    private var shopModel = ShopModel()

    override fun newShop(params: Map<String, Any>) {
        shopModel.newShop(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.newShopSuccess()
            }
        })
    }

    /**
     * As in newShop, the map passes through unchanged, so every key the model call needs must
     * already be in it.
     */
    override fun setShop(params: Map<String, Any>) {
        shopModel.setShop(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.setShopSuccess()
            }
        })
    }
}
