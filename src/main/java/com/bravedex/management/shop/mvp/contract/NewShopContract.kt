/*
 * Create and update requests take read-only maps, each with its own argument-free View callback.
 */
package com.bravedex.management.shop.mvp.contract

interface NewShopContract {
    interface View {
        fun newShopSuccess()
        fun setShopSuccess()
    }

    interface Presenter {
        fun newShop(params: Map<String, Any>)
        fun setShop(params: Map<String, Any>)
    }
}
