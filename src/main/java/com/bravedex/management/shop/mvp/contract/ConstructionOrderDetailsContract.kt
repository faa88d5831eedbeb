/*
 * Declares loading a construction order by id and contract id, pausing or stopping it, and
 * restarting it; the view has one callback for the order and a single operationSuccess callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.OrderedTaskEntity

interface ConstructionOrderDetailsContract {

    interface View {
        fun showOrder(orderBean: OrderedTaskEntity)

        fun operationSuccess()
    }

    interface Presenter {
        fun getOrder(id: Int, contractId: Int)

        fun pauseOrder(pauseOrder: Int, stopOrder: Int)

        fun restartOrderedTask(orderId: Int)

    }

}
