/*
 * Creates, updates, reads, deletes and lists warehouses, all through postBaseParameter with 1 and
 * the caller's HttpCallBack. Create, update and list forward the caller's mutable map unchanged.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class WarehouseModel : BaseModel() {

    fun newWarehouse(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewWarehouse", params, 1, listener)
    }

    fun setWarehouse(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetWarehouse", params, 1, listener)
    }

    fun getWarehouse(id: Int, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["id"] = id
        postBaseParameter("Warehouse", map, 1, listener)
    }

    /**
     * The ids travel as one string, not as a list, so the caller formats any multiple ids.
     */
    fun removeWarehouse(ids: String, listener: HttpCallBack) {
        val map = linkedMapOf<String, Any?>()
        map["ids"] = ids
        postBaseParameter("RemoveWarehouse", map, 1, listener)
    }

    fun getWarehouses(
        params: MutableMap<String, Any>,
        listener: HttpCallBack
    ) {
        postBaseParameter("Warehouses", params, 1, listener)
    }

}
