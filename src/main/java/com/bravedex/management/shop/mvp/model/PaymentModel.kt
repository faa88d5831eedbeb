/*
 * Wraps payment requests: getPayments forwards the caller's map under "Payments", and payPayments
 * sends ids and files as single strings under "PayPayments".
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class PaymentModel : BaseModel() {

    fun getPayments(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("Payments", params, 1,listener)

    }

    fun payPayments(ids: String,files:String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["ids"] = ids
        map["files"] = files
        postBaseParameter("PayPayments", map, 1,listener)

    }


}
