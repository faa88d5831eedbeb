/*
 * Declares loading close-shop applications with a mutable parameter map and a view that receives
 * them as a mutable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ApplyCloseShopEntity

interface ApplyCloseShopListContract {

    interface View {
        fun onShowApplyCloseShops(applys: MutableList<ApplyCloseShopEntity>)
    }

    interface Presenter {
        fun getApplyCloseShops(params: MutableMap<String, Any>)
    }

}
