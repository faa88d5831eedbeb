/*
 * Posts waybill, freight bill and complaint requests through postBaseParameter with 1 and the
 * caller's HttpCallBack. Most methods forward a caller-built mutable map unchanged. The id, seq
 * and waybill lookups build a one-key map.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class WaybillModel : BaseModel() {

    fun newWaybill(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewWaybill", params, 1, listener)
    }

    fun getWaybills(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter("Waybills", params, 1, listener)
    }

    /**
     * Both getWaybill overloads send the Waybill action. The Int overload sends only "id", and the
     * String overload sends only "seq".
     */
    fun getWaybill(id: Int, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["id"] = id
        postBaseParameter("Waybill", map, 1, listener)
    }

    fun getWaybill(
        seq: String,
        listener: HttpCallBack
    ) {
        val map = linkedMapOf<String, Any?>()
        map["seq"] = seq
        postBaseParameter("Waybill", map, 1, listener)
    }

    fun getTraceWaybill(waybill: String, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        // The waybill is identified by a string under "waybill", not by a numeric id.
        map["waybill"] = waybill
        postBaseParameter("TraceWaybill", map, 1, listener)
    }

    /**
     * The five freight bill methods differ only in action name: CompanyFreightBill,
     * ZoneFreightBill, ShopFreightBill, OfficeFreightBill and WarehouseFreightBill.
     */
    fun getCompanyFreightBill(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter(
            "CompanyFreightBill",
            params,
            1,
            listener
        )
    }

    fun getZoneFreightBills(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter(
            "ZoneFreightBill",
            params,
            1,
            listener
        )
    }

    fun getShopFreightBill(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter(
            "ShopFreightBill",
            params,
            1,
            listener
        )
    }

    fun getOfficeFreightBill(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter(
            "OfficeFreightBill",
            params,
            1,
            listener
        )
    }

    fun getWarehouseFreightBill(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter(
            "WarehouseFreightBill",
            params,
            1,
            listener
        )
    }

    fun getWaybillComplaints(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter(
            "WaybillComplaints",
            params,
            1,
            listener
        )
    }

    fun newWaybillComplaint(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter(
            "NewWaybillComplaint",
            params,
            1,
            listener
        )
    }

    fun getMyWaybills(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter("MyWaybills", params, 1, listener)
    }

    /**
     * Despite its name, this method sends the Complaint action, not a name built on
     * WaybillComplaints.
     */
    fun getWaybillComplaint(id: Int, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["id"] = id
        postBaseParameter("Complaint", map, 1, listener)
    }

}
