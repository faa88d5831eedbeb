/*
 * Declares one presenter call that applies to close a shop, and its success callback.
 */
package com.bravedex.management.shop.mvp.contract

interface ApplyCloseShopContract {
    interface View {
        fun onApplySuccess()
    }

    interface Presenter {
        fun applyCloseShop(params: Map<String, Any>)
    }

}
