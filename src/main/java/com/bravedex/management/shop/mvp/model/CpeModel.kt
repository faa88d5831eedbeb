/*
 * Sends router requests. Each method builds an insertion-ordered map from its arguments and posts
 * it, by endpoint name and the tag 1, through BaseModel.postBaseParameter; the reply goes to the
 * given HttpCallBack. Routers are named in two ways: by the seq string for accept, activate,
 * reboot, reset and Wi-Fi, and by a numeric id for cancel, pause and rename, while getRouter sends
 * both. The traffic bill takes a year, the traffic alert a person and mobile number, and the pool
 * traffic and subscription calls take no parameters.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/** The routers (CPE), their SIM data pool and the data service bill. */
class CpeModel : BaseModel() {

    fun getRouters(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("Routers", params, 1, listener)
    }

    /**
     * Here id is a String, while cancel, pause and rename take an Int id.
     */
    fun getRouter(seq: String?, id: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        // The map's values are non-null Any, so a null seq is sent as an empty string; every seq
        // method here does the same.
        params["seq"] = seq ?: ""
        params["id"] = id
        postBaseParameter("Router", params, 1, listener)
    }

    fun acceptRouter(seq: String?, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["seq"] = seq ?: ""
        postBaseParameter("AcceptRouter", params, 1, listener)
    }

    fun activateRouter(seq: String?, shop: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["seq"] = seq ?: ""
        params["shop"] = shop
        postBaseParameter("ActivateRouter", params, 1, listener)
    }

    fun rebootRouters(seq: String?, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["seq"] = seq ?: ""
        postBaseParameter("RebootRouters", params, 1, listener)
    }

    fun resetRouter(seq: String?, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["seq"] = seq ?: ""
        postBaseParameter("ResetRouter", params, 1, listener)
    }

    fun cancelRouter(id: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        postBaseParameter("CancelRouter", params, 1, listener)
    }

    fun pauseRouter(id: Int, skp: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        // skp is sent as given, with no checking.
        params["skp"] = skp
        postBaseParameter("PauseRouter", params, 1, listener)
    }

    fun renameRouter(id: Int, name: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        params["name"] = name
        postBaseParameter("RenameRouter", params, 1, listener)
    }

    fun setWifi(seq: String?, ssid: String, password: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["seq"] = seq ?: ""
        params["ssid"] = ssid
        params["password"] = password
        postBaseParameter("SetWifi", params, 1, listener)
    }

    fun getTrafficBill(year: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        // The year is a string and is passed on without checking its form.
        params["year"] = year
        postBaseParameter("DataServiceBill", params, 1, listener)
    }

    fun getPoolTraffic(listener: HttpCallBack) {
        // Uses the overload without a params map, so only the endpoint name and tag are passed.
        postBaseParameter("PoolTraffic", 1, listener)
    }

    fun getServiceSubscription(listener: HttpCallBack) {
        postBaseParameter("ServiceSubscription", 1, listener)
    }

    /**
     * Both values are strings and are sent unchanged; neither is checked here.
     */
    fun setAlertTraffic(alerter: String, mobile: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["alerter"] = alerter
        params["mobile"] = mobile
        postBaseParameter("SetAlertTraffic", params, 1, listener)
    }
}
