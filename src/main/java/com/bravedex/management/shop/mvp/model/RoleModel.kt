/*
 * Requests the role list from the Roles endpoint with fixed values type 0 and unique 1, through
 * the inherited postBaseParameter.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 角色列表Model
 */
class RoleModel : BaseModel() {
    /**
     * 获取角色列表
     */
    fun getRoles(listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["type"] = 0
        linkedMap["unique"] = 1
        postBaseParameter("Roles", linkedMap,1,listener)
    }
}
