/*
 * A single order request takes a read-only parameter map; the View's callback carries no data.
 */
package com.bravedex.management.shop.mvp.contract

interface NewConstructionOrderStep2Contract {
    interface View {
        fun newOrderSuccess()
    }

    interface Presenter {
        fun newOrder(params: Map<String, Any>)
    }
}
