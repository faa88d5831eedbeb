/*
 * Yearly performance is fetched by a year String and shop id; year and month targets are set from
 * mutable parameter maps, and onChangeSuccess carries no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopPerformanceEntity

interface ShopPerformanceContract {
    interface View {
        fun showYearlyPerformance(entity: ShopPerformanceEntity)
        fun onChangeSuccess()
    }

    interface Presenter {
        fun getShopYearlyPerformance(year: String, shopId: Int)
        fun setYearTarget(params: MutableMap<String, Any>)
        fun setMonthTarget(params: MutableMap<String, Any>)
    }
}
