/*
 * Chooses the ARouter destination for an order from its status and passes the extras that screen
 * reads. Statuses other than 1, 5, 6 and 7 open the construction order details with the order id
 * as an Int under "id".
 */
package com.bravedex.management.shop.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.OrderedTaskEntity

object NavigationUtils {

    fun navToOrderDetail(orderEntity: OrderedTaskEntity, isShop: Boolean) {
        when {
            // Statuses 1 and 5 open the new-order screen with the whole entity serialized under
            // "bean".
            orderEntity.status == 1 || orderEntity.status == 5 ->
                ARouter.getInstance()
                        .build("/App/NewConstructionOrder")
                        .withSerializable("bean", orderEntity)
                        .navigation()

            // For statuses 6 and 7, isShop picks the route. The shop side sends the entity's
            // project under "projectId", and the other side sends the order id under "order".
            orderEntity.status == 6 || orderEntity.status == 7 ->
                if (isShop) {
                    ARouter.getInstance()
                            .build("/App/projectDetails")
                            .withSerializable("projectId",orderEntity.project)
                            .navigation()
                } else {
                    ARouter.getInstance()
                            .build("/App/DecorationProjectDetails")
                            .withSerializable("order",orderEntity.id)
                            .navigation()
                }

            else ->//其他
                ARouter.getInstance()
                        .build("/App/ConstructionOrderDetails")
                        .withInt("id", orderEntity.id)
                        .navigation()
        }
    }
}
