/*
 * Loads freight bill figures for one of four scopes, chosen by type, and sends a single total and
 * a yearly list to the view. Two shared listener fields route the replies: totalHttpCall goes to
 * onShowTotalBill and yearHttpCall goes to onShowYearBill.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.FreightBillTotalEntity
import com.bravedex.management.shop.mvp.contract.LogisticsBillContract
import com.bravedex.management.shop.mvp.model.WaybillModel

class LogisticsBillPresenter : BasePresenter<LogisticsBillContract.View>(), LogisticsBillContract.Presenter {

    private val waybillModel = WaybillModel()

    /**
     * These listeners are fields, so every getBill call reuses the same two, and replies from
     * repeated calls all land in the same view methods.
     */
    private val totalHttpCall = object : OnHttpEntityListener<FreightBillTotalEntity>() {
        override fun onSucceed(tag: Any?, bean: FreightBillTotalEntity) {
            mView?.onShowTotalBill(bean)
        }
    }

    private val yearHttpCall = object : OnHttpEntitysListener<FreightBillTotalEntity>() {
        override fun onSucceed(tag: Any?, list: MutableList<FreightBillTotalEntity>) {
            mView?.onShowYearBill(list)
        }
    }

    override fun getBill(params: MutableMap<String, Any>, type: Int) {
        // Each type first loads the total bill, then the yearly list with "list" = 1
        when (type) {
            1 -> {
                waybillModel.getCompanyFreightBill(params, totalHttpCall)
                // This writes into the caller's map, so "list" stays set after getBill returns. A
                // map that already held "list" also sends it with the first call.
                params["list"] = 1
                waybillModel.getCompanyFreightBill(params, yearHttpCall)
            }
            2 -> {
                waybillModel.getZoneFreightBills(params, totalHttpCall)
                params["list"] = 1
                waybillModel.getZoneFreightBills(params, yearHttpCall)
            }
            3 -> {
                waybillModel.getWarehouseFreightBill(params, totalHttpCall)
                params["list"] = 1
                waybillModel.getWarehouseFreightBill(params, yearHttpCall)
            }
            4 -> {
                waybillModel.getOfficeFreightBill(params, totalHttpCall)
                params["list"] = 1
                waybillModel.getOfficeFreightBill(params, yearHttpCall)
            }
        }
    }


}
