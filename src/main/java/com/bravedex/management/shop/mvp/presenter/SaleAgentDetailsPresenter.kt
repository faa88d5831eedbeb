/*
 * Shows, removes and assigns a sales agent record. getSaleAgent and removeSaleagent go through
 * SaleAgentModel, while setSaleAgent goes through VendorModel's setVendorship call. Each success
 * is reported to the view through its own callback, and removal and assignment report only that
 * they succeeded, without any returned data.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.SaleAgentDetailsContract
import com.bravedex.management.shop.mvp.model.SaleAgentModel
import com.bravedex.management.shop.mvp.model.VendorModel

class SaleAgentDetailsPresenter : BasePresenter<SaleAgentDetailsContract.View>(), SaleAgentDetailsContract.Presenter {
    private var mSaleAgentModel = SaleAgentModel()
    private var mVendorModel = VendorModel()

    override fun getSaleAgent(id: Int) {
        mSaleAgentModel.getSaleAgent(id, object : OnHttpEntityListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, bean: VendorEntity) {
                mView?.onShowSaleAgent(bean)
            }
        })
    }

    override fun removeSaleagent(id: Int) {
        mSaleAgentModel.removeSaleagent(id, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onRemoveSuccess()
            }
        })
    }

    override fun setSaleAgent(catalog: Int, id: Int) {
        // The request body is a string-keyed map with two entries, catalog and id, both copied
        // straight from the arguments; for catalog 3 and id 42 the map is {catalog=3, id=42}.
        val map = mutableMapOf<String, Any>()
        map["catalog"] = catalog
        map["id"] = id
        mVendorModel.setVendorship(map,object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetSuccess()
            }

        })
    }
}
