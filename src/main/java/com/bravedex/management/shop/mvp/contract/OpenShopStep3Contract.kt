/*
 * One request takes a read-only map; the View callback carries no data.
 */
package com.bravedex.management.shop.mvp.contract

interface OpenShopStep3Contract {
    interface View {
        fun applySuccess()
    }

    interface Presenter {
        fun applyOpenShop(params: Map<String, Any>)
    }
}
