/*
 * Fetches the shops of one zone, one page at a time, and shows the resulting list.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.JurisdictionShopContract
import com.bravedex.management.shop.mvp.model.ShopModel

class JurisdictionShopPresenter:BasePresenter<JurisdictionShopContract.View>(),JurisdictionShopContract.Presenter {
    val shopModel = ShopModel()
    override fun getShops(zone: Int,offset: Int) {
        // The query map is built fresh on each call, so zone and offset from an earlier request
        // never carry into the next one.
        val params = mutableMapOf<String,Any>()
        params["zone"] = zone
        params["offset"] = offset
        shopModel.getShops(params,object :OnHttpEntitysListener<ShopEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<ShopEntity>) {
                mView?.showShops(list)
            }
        })
    }
}
