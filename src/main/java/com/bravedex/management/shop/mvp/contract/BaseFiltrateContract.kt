/*
 * Declares three presenter loads that take no arguments, for sale agents, brands and regions, and
 * a matching view callback for each, where regions arrive as a mutable list of DepartmentEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.SaleAgentEntity

interface BaseFiltrateContract {
    interface View {
        fun showSaleAgents(saleAgents: MutableList<SaleAgentEntity>)
        fun showBrands(beans: MutableList<BrandEntity>)
        fun showRegion(departments: MutableList<DepartmentEntity>)
    }

    interface Presenter {
        fun getSaleAgents()
        fun getBrands()
        fun getRegion()
    }

}
