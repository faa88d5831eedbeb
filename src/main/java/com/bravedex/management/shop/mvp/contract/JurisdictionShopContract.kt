/*
 * Requests shops by zone and offset; the View receives them as one mutable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopEntity

interface JurisdictionShopContract {
    interface View {
        fun showShops(shops: MutableList<ShopEntity>)
    }

    interface Presenter {
        fun getShops(zone: Int, offset: Int)
    }
}
