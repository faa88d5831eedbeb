package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.norbemex.baselibrary.constants.ServerApi
import com.solsaza.baselib.network.HttpCallBack

/**
 * Customer (company) actions: the own company by owner id, editing it, and the company search
 * used for joining.
 */
class CustomerModel : BaseModel() {

    fun getCustomer(owner: Int, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["id"] = owner
        postBaseParameter(ServerApi.CUSTOMER, params, 1, listener)
    }

    fun setCustomer(params: Map<String, Any?>, listener: HttpCallBack) {
        postBaseParameter(ServerApi.SET_CUSTOMER, params, 1, listener)
    }

    /**
     * The company whose name holds the key (sent as "name"): one company, not a list.
     */
    fun getCompany(offset: Int, key: String, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["offset"] = offset
        params["name"] = key
        postBaseParameter(ServerApi.CUSTOMER, params, 1, listener)
    }

    /**
     * The company with this EID (Customer), looked up before adding it as vendor, client or agent.
     */
    fun getCustomer(eid: String, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["eid"] = eid
        postBaseParameter(ServerApi.CUSTOMER, params, 1, listener)
    }

    fun importClient(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter(ServerApi.IMPORT_CLIENT, params, 1, listener)
    }

    /**
     * The clients (Clients) of a catalog, a page from offset (-1 for all).
     */
    fun getClients(catalog: Int, offset: Int, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["catalog"] = catalog
        params["offset"] = offset
        postBaseParameter(ServerApi.CLIENTS, params, 1, listener)
    }
}
