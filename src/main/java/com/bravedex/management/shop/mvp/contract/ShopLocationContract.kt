/*
 * getShops searches by name, city id and a String code; matching ShopEntity items reach the View
 * through showShops.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopEntity

/**
 * 附近网点
 */
interface ShopLocationContract {
    interface View {
        fun showShops(shops: List<ShopEntity>)
    }

    interface Presenter {
        fun getShops(name: String, city: Int, code: String)
    }
}
