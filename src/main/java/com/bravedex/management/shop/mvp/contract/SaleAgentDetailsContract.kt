/*
 * Loads one sale agent by id into onShowSaleAgent; removal and setSaleAgent, which also takes a
 * catalog number, answer through success callbacks that carry no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.VendorEntity

/**
 * 分销商详情
 */
interface SaleAgentDetailsContract {
    interface View {
        fun onShowSaleAgent(saleAgent: VendorEntity)
        fun onRemoveSuccess()
        fun onSetSuccess()
    }

    interface Presenter {
        fun getSaleAgent(id: Int)
        fun removeSaleagent(id: Int)
        fun setSaleAgent(catalog: Int, id: Int)
    }
}
