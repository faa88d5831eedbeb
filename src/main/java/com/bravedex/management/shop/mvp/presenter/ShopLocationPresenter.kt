/*
 * Looks up shops matching a name, a city id and a code through ShopModel and hands the returned
 * list to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ShopLocationContract
import com.bravedex.management.shop.mvp.model.ShopModel

class ShopLocationPresenter : BasePresenter<ShopLocationContract.View>(), ShopLocationContract.Presenter {

    private var shopModel = ShopModel()

    /**
     * All three filters go to the model as given. The list, even an empty one, goes to showShops
     * only if a view is still attached.
     */
    override fun getShops(name: String, city: Int, code: String) {

        shopModel.getShops(name, city, code, object: OnHttpEntitysListener<ShopEntity>() {

            override fun onSucceed(tag: Any?, list: List<ShopEntity>) {
                mView?.showShops(list)
            }
        })
    }
}
