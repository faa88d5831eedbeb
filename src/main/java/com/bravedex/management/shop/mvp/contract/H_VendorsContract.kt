/*
 * Pairs two Presenter requests, one for groups by parent and one for vendors by catalog with an
 * offset, with View callbacks that receive mutable lists.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.VendorEntity

interface H_VendorsContract {
    interface View {
        fun onShowGroups(list: MutableList<ConstantEntity>)
        fun onShowVendors(data: MutableList<VendorEntity>)
    }

    interface Presenter {
        fun getGroups(parent: Int)
        fun getVendors(catalog: Int, offset: Int)
    }
}
