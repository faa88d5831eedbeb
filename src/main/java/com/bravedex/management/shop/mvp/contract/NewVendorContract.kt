/*
 * Six Presenter requests pair with six View callbacks: a customer lookup by String eid, a vendor
 * lookup by Int id, and four map-based create or update requests for clients and vendors.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.entity.base.CustomerBean

interface NewVendorContract {
    interface View {
        fun onShowCustomer(customer: CustomerBean)
        fun onShowVendor(vendorBean: VendorEntity)
        fun onNewVendorSuccess()
        fun onUpdateVendorSuccess()
        fun onNewClientSuccess()
        fun onUpdateClientSuccess()
    }

    interface Presenter {
        fun getVendor(id: Int)
        fun newClient(params: Map<String, Any>)
        fun updateClient(params: Map<String, Any>)
        fun newVendor(params: Map<String, Any>)
        fun updateVendorship(params: Map<String, Any>)
        fun findCustomer(eid: String)
    }
}
