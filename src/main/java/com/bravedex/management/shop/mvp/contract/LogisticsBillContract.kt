/*
 * getBill takes a parameter map and an Int type; the View accepts either a list or a single
 * FreightBillTotalEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.FreightBillTotalEntity

interface LogisticsBillContract {
    interface View {
        fun onShowYearBill(list: List<FreightBillTotalEntity>)

        fun onShowTotalBill(bean: FreightBillTotalEntity)
    }

    interface Presenter {
        fun getBill(params: MutableMap<String, Any>, type: Int)
    }
}
