/*
 * Both View callbacks take no arguments, so zone and shop data cannot pass through them as
 * parameters.
 */
package com.bravedex.management.shop.mvp.contract

interface PerformanceGoalContract {
    interface View {
        fun showZones()
        fun showShops()
    }

    interface Presenter {
        fun getZones(parent: Int)
        fun getShops()
    }
}
