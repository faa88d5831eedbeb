/*
 * Requests the districts under a given parent id, passing the caller's what value and callback
 * through.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class AddressModel : BaseModel() {

    fun getAddress(parnet: Int, what: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // The argument is named parnet, but it is sent under the key parent.
        params["parent"] = parnet

        this.postBaseParameter("Districts", params, what, listener)
    }
}
