/*
 * Issues express address requests. Create, list and update forward a caller-built map unchanged,
 * while delete and single fetch build their own map from ids or id. All five methods call the
 * inherited postBaseParameter with request code 1 and report results only through the listener.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class ExpressAddressModel : BaseModel() {
    /**
     * 新建快递地址
     */
    fun newExpressAddress(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewExpressAddress", params, 1, listener)
    }

    /**
     *  快递地址集合
     */
    fun getExpressAddresses(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ExpressAddresses", params, 1, listener)
    }

    /**
     *    设置收件地址
     */
    fun setExpressAddress(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetExpressAddress", params, 1, listener)
    }

    /**
     * 删除快递地址
     */
    fun removeExpressAddresses(ids: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        // ids is sent as one string, so deleting several addresses needs them joined by the
        // caller.
        map["ids"] = ids
        postBaseParameter("RemoveExpressAddresses", map, 1, listener)
    }

    /**
     * 取得快递地址
     *  @param   id    快递地址id
     */
    fun getExpressAddress(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        postBaseParameter("ExpressAddress", map, 1, listener)
    }
}
