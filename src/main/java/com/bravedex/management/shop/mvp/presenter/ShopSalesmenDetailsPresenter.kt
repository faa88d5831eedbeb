/*
 * Removes salesmen from a shop and sets a shop's manager through ShopModel, reporting each success
 * to the view. Both listeners are built with true and ignore the response data.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.ShopSalesmenDetailsContract
import com.bravedex.management.shop.mvp.model.ShopModel

class ShopSalesmenDetailsPresenter : BasePresenter<ShopSalesmenDetailsContract.View>(), ShopSalesmenDetailsContract.Presenter {
    private var mShopModel = ShopModel()

    /**
     * users is a single String passed through unchanged, and permanent is an Int flag forwarded as
     * given. The view learns only that the removal succeeded.
     */
    override fun removeShopSalesmen(shop: Int, users: String, permanent: Int) {
        mShopModel.removeShopSalesmen(
            shop, users, permanent, object : OnHttpSuccessListener(true) {

                override fun onSuccess(tag: Any?, data: String?) {
                    mView?.removeShopSalesmenSuccess()
                }
            })
    }

    /**
     * Takes the shop id and one user id, and on success calls the view's setShopManagerSuceess as
     * that name is spelled.
     */
    override fun setShopManager(shop: Int, user: Int) {
        mShopModel.setShopManager(shop, user, object : OnHttpSuccessListener(true) {

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.setShopManagerSuceess()
            }
        })
    }
}
