/*
 * Supplies pick lists: sale agents requested with a vendorType Int, then brands, suppliers and
 * districts with no arguments, each delivered as a MutableList through its own View method.
 * Suppliers and sale agents share the VendorEntity type, while districts arrive as
 * DepartmentEntity items.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorEntity

/**
 * 获取通用选择信息
 */
interface ShopCommonSelectContract {
    interface View {
        fun showSaleAgents(list: MutableList<VendorEntity>)
        fun showBrands(brands: MutableList<BrandEntity>)
        fun showSuppliers(list: MutableList<VendorEntity>)
        fun showDistricts(departments: MutableList<DepartmentEntity>)

    }

    interface Presenter {
        fun getSaleAgents(vendorType: Int)
        fun getBrand()
        fun getSuppliers()
        fun getDistricts()
    }
}
