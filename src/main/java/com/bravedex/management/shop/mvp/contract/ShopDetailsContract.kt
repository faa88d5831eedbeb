/*
 * Loads a shop by id; focusShops and unFocusShops take shops as one String rather than an id list,
 * and each has its own success callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopEntity

interface ShopDetailsContract {
    interface View {
        fun onShowShop(shop: ShopEntity)
        fun onFocusShopSuccess()
        fun onUnFocusShopSuccess()
    }

    interface Presenter {
        fun getShop(id: Int)
        fun focusShops(shops: String)
        fun unFocusShops(shops: String)
    }
}
