/*
 * setShopManager takes shop and user ids; removeShopSalesmen takes users as one String plus a
 * permanent Int.
 */
package com.bravedex.management.shop.mvp.contract

interface ShopSalesmenDetailsContract {
    interface View {
        fun setShopManagerSuceess()
        fun removeShopSalesmenSuccess()
    }

    interface Presenter {
        fun setShopManager(shop: Int, user: Int)
        fun removeShopSalesmen(shop: Int, users: String, permanent: Int)
    }
}
