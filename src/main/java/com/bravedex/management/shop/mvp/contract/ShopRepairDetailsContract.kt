/*
 * Loads a repair by id into onShowRepair; rebutRepair sends the id with a reason String, and
 * onDismissed carries no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ServiceOrderEntity

/**
 * 门店维修单详情
 */
interface ShopRepairDetailsContract {
    interface View {
        fun onShowRepair(result: ServiceOrderEntity)
        fun onDismissed()
    }

    interface Presenter {
        fun getRepair(id: Int)
        fun rebutRepair(id: Int, reason: String)
    }
}
