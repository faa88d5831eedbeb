/*
 * getBill takes a mutable parameter map; the View receives a single total and a yearly list, both
 * of FreightBillTotalEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.FreightBillTotalEntity

interface ShopLogisticsBillContract {
    interface View {
        fun onShowTotalBill(bean: FreightBillTotalEntity)
        fun onShowYearBill(list: List<FreightBillTotalEntity>)
    }

    interface Presenter {
        fun getBill(params: MutableMap<String, Any>)
    }
}
