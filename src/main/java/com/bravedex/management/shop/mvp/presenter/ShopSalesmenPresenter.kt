/*
 * Fetches the salespeople of one shop and drops the manager entry before showing the list.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopSalesmenEntity
import com.bravedex.management.shop.mvp.contract.ShopSalesmenContract
import com.bravedex.management.shop.mvp.model.ShopModel

class ShopSalesmenPresenter : BasePresenter<ShopSalesmenContract.View>(), ShopSalesmenContract.Presenter {

    private var shopModel = ShopModel()

    override fun getShopSalesmen(shop: Int) {

        shopModel.getShopSalesmen(shop, object: OnHttpEntitysListener<ShopSalesmenEntity>() {

            // Entries are kept only when motto is not exactly "manager". The check is
            // case-sensitive, and a list left empty by the filter is still passed to the view.
            override fun onSucceed(tag: Any?, result: List<ShopSalesmenEntity>) {

                // Remove shop manager
                val list = result.filter { it.motto != "manager" }

                // The cast succeeds because Kotlin's filter builds its result in an ArrayList.
                mView?.showShopSalesmen(list as MutableList<ShopSalesmenEntity>)
            }
        })
    }
}
