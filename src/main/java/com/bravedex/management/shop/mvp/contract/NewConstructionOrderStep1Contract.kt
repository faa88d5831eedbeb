/*
 * Pairs a plan save from a read-only map and an order lookup by Int id with matching View
 * callbacks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.OrderedTaskEntity

interface NewConstructionOrderStep1Contract {
    interface View {
        fun showOrder(orderBean: OrderedTaskEntity)
        fun savePlanSuccess()
    }

    interface Presenter {
        fun savePlan(params: Map<String, Any>)
        fun getOrderedTask(orderId: Int)
    }
}
