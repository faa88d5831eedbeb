package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.norbemex.baselibrary.constants.ServerApi
import com.solsaza.baselib.network.HttpCallBack

/**
 * Client records: editing a client and moving clients to another catalog.
 */
class ClientModel : BaseModel() {

    fun setClient(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter(ServerApi.SET_CLIENT, params, 1, listener)
    }

    /**
     * clients is the comma-joined id list, sent as given.
     */
    fun setClientCatalog(clients: String, catalog: Int, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["clients"] = clients
        params["catalog"] = catalog
        postBaseParameter(ServerApi.CHANGE_CLIENT_CATALOG, params, 1, listener)
    }
}
