/*
 * getShops takes a mutable parameter map; the ShopEntity list arrives through onShowShops.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopEntity

interface ShopsContract {
    interface View {
        fun onShowShops(shops: MutableList<ShopEntity>)
    }

    interface Presenter {
        fun getShops(params: MutableMap<String, Any>)
    }
}
