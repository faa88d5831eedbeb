package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * The company's people.
 */
class ContactsModel : BaseModel() {

    /**
     * 取得员工列表: the users of a department (Users), filtered by status and type.
     */
    fun getUsers(status: String, department: String, type: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["status"] = status
        params["department"] = department
        params["type"] = type
        postBaseParameter("Users", params, 1, listener)
    }
}
