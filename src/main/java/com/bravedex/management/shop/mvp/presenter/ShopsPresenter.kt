/*
 * Loads a shop list for the given parameters through ShopModel and passes it to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ShopsContract
import com.bravedex.management.shop.mvp.model.ShopModel

class ShopsPresenter : BasePresenter<ShopsContract.View>(), ShopsContract.Presenter {

    private var mShopModel: ShopModel? = ShopModel()

    override fun getShops(params: MutableMap<String, Any>) {

        mShopModel?.getShops(params, object :OnHttpEntitysListener<ShopEntity>(){

            // The listener here takes a MutableList, and it is handed to onShowShops unchanged.
            override fun onSucceed(tag: Any?, list: MutableList<ShopEntity>) {
                mView?.onShowShops(list)
            }
        })
    }
}
