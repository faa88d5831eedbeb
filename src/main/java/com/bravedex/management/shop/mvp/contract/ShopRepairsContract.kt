/*
 * getRepairs takes its parameters as a mutable map; the ServiceOrderEntity list arrives through
 * showRepairs.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ServiceOrderEntity

/**
 * 门店维修单
 */
interface ShopRepairsContract {
    interface View {
        fun showRepairs(repairs: List<ServiceOrderEntity>)
    }

    interface Presenter {
        fun getRepairs(params: MutableMap<String, Any>)
    }
}
