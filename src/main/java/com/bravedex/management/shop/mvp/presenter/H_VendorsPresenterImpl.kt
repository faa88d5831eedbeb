/*
 * Supplies a vendor screen with groups and pages of vendors. getGroups loads the groups under a
 * parent through ConstantModel. getVendors loads one catalog's vendors from an offset through
 * VendorModel. The two calls share no state, and each forwards its list to its own view callback.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.H_VendorsContract
import com.bravedex.management.shop.mvp.model.VendorModel

class H_VendorsPresenterImpl : BasePresenter<H_VendorsContract.View>(), H_VendorsContract.Presenter {

    private val constantModel = ConstantModel()
    private val vendorModel = VendorModel()

    override fun getGroups(parent: Int) {
        // The second argument is always 20; only parent varies.
        constantModel.getGroup(parent, 20, object : OnHttpEntitysListener<ConstantEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ConstantEntity>) {
                mView?.onShowGroups(list)
            }
        })
    }

    override fun getVendors(catalog: Int, offset: Int) {
        // Only catalog and offset vary; the arguments 1, "" and 0 are the same on every call.
        vendorModel.getVendors(1, "", catalog, 0, offset, object : OnHttpEntitysListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<VendorEntity>) {
                mView?.onShowVendors(list)
            }
        })
    }

}
