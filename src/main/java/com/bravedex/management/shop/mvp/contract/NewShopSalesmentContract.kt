/*
 * Create and update requests take read-only maps, but the View has only one argument-free
 * callback.
 */
package com.bravedex.management.shop.mvp.contract

interface NewShopSalesmentContract {
    interface View {
        fun newSuccess()
    }

    interface Presenter {
        fun newShopSalesment(params: Map<String, Any>)
        fun setShopSalesment(params: Map<String, Any>)
    }
}
