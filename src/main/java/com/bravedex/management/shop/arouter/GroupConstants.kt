/*
 * Groups route paths by the module they belong to; ModuleInterceptor matches a route's path
 * against these lists to decide which module must be enabled.
 */
package com.bravedex.management.shop.arouter

/**
 * 模块对应路由列表
 */
class GroupConstants {
    companion object {
        /** 销售模块对应的路由 **/
        val SALES = listOf(
            "/App/SalesManagementHome",
            "/App/ShopSalesManagement"
        )

        /** 装修模块对应的路由 **/
        val DECORATE = listOf(
            "/App/ShopDecorateManagement",
            "/App/DecorateManagement"
        )

        /** 物流模块对应的路由 **/
        val LOGISTICS = listOf(
            "/App/LogisticsManage",
            "/App/Logistics"
        )
        /**
         * Routes gated on the device module, feature 4.
         */
        val DEVICE = listOf(
            "/App/DeviceManage",
            "/App/ShopCameraManage"
        )
        /**
         * Routes gated on the display module, feature 5.
         */
        val DISPLAY = listOf(
            "/App/ShopDisplayManagement",
            "/App/DisplayManagement"
        )
    }
}
