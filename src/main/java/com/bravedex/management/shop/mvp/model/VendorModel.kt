/*
 * Sends vendorship requests: listing, creating, reading and updating, plus accepting a
 * subcontracted task. Every call goes through postBaseParameter with 1 and the caller's
 * HttpCallBack, so results come back only through the callback. The two list methods build the
 * same filter map, and newVendorship and setVendorship forward caller maps unchanged.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

/**
 * @description: 外协管理model
 */
class VendorModel : BaseModel() {

    fun getVendors(
        type: Int,
        name: String,
        catalog: Int,
        status: Int,
        offset: Int,
        listener: HttpCallBack
    ) {
        // All five filters are always sent together; no empty name or zero value is dropped.
        val map = linkedMapOf<String, Any?>()
        map["name"] = name
        map["catalog"] = catalog
        map["status"] = status
        map["offset"] = offset
        map["type"] = type
        postBaseParameter("Vendorships", map, 1, listener)
    }

    fun getVendorsSimple(
        type: Int,
        name: String,
        catalog: Int,
        status: Int,
        offset: Int,
        listener: HttpCallBack
    ) {
        val map = linkedMapOf<String, Any?>()
        map["name"] = name
        map["catalog"] = catalog
        map["status"] = status
        map["offset"] = offset
        map["type"] = type
        // The only difference from getVendors is this extra "simple" key set to 1.
        map["simple"] = 1
        postBaseParameter("Vendorships", map, 1, listener)
    }


    fun newVendorship(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewVendorship", params, 1, listener)
    }

    fun getVendorship(id: Int, listener: HttpCallBack) {
        val map = hashMapOf<String, Any?>()
        map["id"] = id
        postBaseParameter("Vendorship", map, 1, listener)
    }

    fun setVendorship(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetVendorship", params, 1, listener)
    }

    fun acceptOrderedTask(id: Int, accepted: Int, listener: HttpCallBack) {
        val map = hashMapOf<String, Any?>()
        map["id"] = id
        map["accepted"] = accepted
        // The action is AcceptSubcontract, sent with the id and the accepted flag as given.
        postBaseParameter("AcceptSubcontract", map, 1, listener)
    }
}
