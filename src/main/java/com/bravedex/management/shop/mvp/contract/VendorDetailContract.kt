/*
 * getVendorship fetches by id; the VendorEntity result reaches the View through onShowVendor.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.VendorEntity

interface VendorDetailContract {
    interface View {
        fun onShowVendor(vendorBean: VendorEntity)
    }

    interface Presenter {
        fun getVendorship(id: Int)
    }
}
