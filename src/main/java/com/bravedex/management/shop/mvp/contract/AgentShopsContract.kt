/*
 * Declares a presenter that loads agent shops from a mutable parameter map and a view that shows
 * the resulting shop list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopEntity

interface AgentShopsContract {

    interface View {
        fun showShops(shops: List<ShopEntity>)
    }

    interface Presenter {

        fun getAgentShops(params: MutableMap<String, Any>)
    }


}
