/*
 * Builds the two SIM requests, a traffic lookup and an alert value update, as fixed-key maps
 * passed to the inherited postBaseParameter with the caller's listener.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

class SimModel : BaseModel() {

    /**
     * 获取SIM卡今日流量
     */
    fun getSimTraffic(seq: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["sim"] = seq
        // today is always sent as 1, and the seq argument travels under the key sim.
        params["today"] = 1

        postBaseParameter("SimTraffic", params, 1, listener)
    }

    fun setAlertTraffic(sim: String, value: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["sim"] = sim
        params["value"] = value

        postBaseParameter("SetAlertTraffic", params, 1, listener)
    }
}
