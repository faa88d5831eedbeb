/*
 * Monthly and daily requests each take a mutable parameter map and return Unit, so their results
 * must come back another way, such as the View's two callbacks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.DailyPerformanceEntity

interface PerformanceTrendChartContract {
    interface View {
        /**
         * Monthly and daily results share one DailyPerformanceEntity type.
         */
        fun showMonthlyPerformances(entity: DailyPerformanceEntity)
        fun showDailyPerformances(entity: DailyPerformanceEntity)
    }

    interface Presenter {
        fun getMonthlyPerformance(params: MutableMap<String, Any>)
        fun getDailyPerformance(params: MutableMap<String, Any>)
    }
}
