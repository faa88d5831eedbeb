/*
 * Fetches one vendor record by its id through VendorModel and, when the request succeeds, hands
 * the VendorEntity to the view for display.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.VendorDetailContract
import com.bravedex.management.shop.mvp.model.VendorModel

class VendorDetailPresenterImpl : BasePresenter<VendorDetailContract.View>() , VendorDetailContract.Presenter{

    private var vendorModel : VendorModel = VendorModel()

    override fun getVendorship(id: Int) {
        // The listener is typed to VendorEntity, so onSucceed receives the response already as
        // that entity.
        vendorModel.getVendorship(id,object : OnHttpEntityListener<VendorEntity>(){
            override fun onSucceed(tag: Any?, bean: VendorEntity) {
                mView?.onShowVendor(bean)
            }

        })
    }
}
