/*
 * A single fetch with no arguments, whose list of VendorEntity is delivered to the View through
 * showSaleAgents.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.VendorEntity

/**
 * 分销商列表
 */
interface SaleAgentsContract {
    interface View {
        fun showSaleAgents(saleAgents: List<VendorEntity>)
    }

    interface Presenter {
        fun getSaleAgents()
    }
}
