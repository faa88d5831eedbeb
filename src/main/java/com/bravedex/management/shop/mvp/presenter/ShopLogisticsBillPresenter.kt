/*
 * Fetches a shop's freight bill twice from the same WaybillModel endpoint: once as a single total
 * and once, with a list flag added, as a list of yearly entries.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.FreightBillTotalEntity
import com.bravedex.management.shop.mvp.contract.ShopLogisticsBillContract
import com.bravedex.management.shop.mvp.model.WaybillModel

class ShopLogisticsBillPresenter : BasePresenter<ShopLogisticsBillContract.View>(), ShopLogisticsBillContract.Presenter {

    private val waybillModel = WaybillModel()

    override fun getBill(params: MutableMap<String, Any>) {

        // The first request uses params as received and delivers one FreightBillTotalEntity to
        // onShowTotalBill.
        waybillModel.getShopFreightBill(params, object: OnHttpEntityListener<FreightBillTotalEntity>() {

            override fun onSucceed(tag: Any?, bean: FreightBillTotalEntity) {
                mView?.onShowTotalBill(bean)
            }
        })

        // This changes the caller's map in place, so "list" = 1 stays in it after this method
        // returns. The second request then goes to the same model method with a list listener, and
        // its entries go to onShowYearBill.
        params["list"] = 1

        waybillModel.getShopFreightBill(params, object: OnHttpEntitysListener<FreightBillTotalEntity>() {

            override fun onSucceed(tag: Any?, list: List<FreightBillTotalEntity>) {
                mView?.onShowYearBill(list)
            }
        })
    }
}
