/*
 * Loads the chain shops for an agent via ShopModel and shows them; getAgentShops is the only entry
 * point.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.AgentShopsContract
import com.bravedex.management.shop.mvp.model.ShopModel

class AgentShopsPresenter : BasePresenter<AgentShopsContract.View>(), AgentShopsContract.Presenter {

    private val shopMode: ShopModel = ShopModel()

    /**
     * params is passed through untouched, so the caller chooses any filter keys; the ShopEntity
     * list reaches showShops unchanged.
     */
    override fun getAgentShops(params: MutableMap<String, Any>) {
        shopMode.getAgentChainShops(params, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, result: List<ShopEntity>) {
                mView?.showShops(result)
            }
        })
    }

}
