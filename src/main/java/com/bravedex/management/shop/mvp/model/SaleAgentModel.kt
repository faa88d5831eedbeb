/*
 * Wraps each sale-agent request in a new one-entry map, offset for the list and id for a single
 * fetch or a removal. Each map is posted through the inherited postBaseParameter with the fixed
 * value 1 and the caller's callback.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 中间人列表接口
 */
class SaleAgentModel : BaseModel() {
    /**
     * 获取中间人列表
     */
    fun getSaleAgents(offset: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()

        // No catalog or filter keys are added; offset alone pages the list.
        linkedMap["offset"] = offset

        postBaseParameter("SaleAgents", linkedMap, 1, listener)
    }

    /**
     * 获取单个中间人
     */
    fun getSaleAgent(id: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()

        linkedMap["id"] = id

        postBaseParameter("SaleAgent", linkedMap, 1, listener)
    }

    /**
     * 删除中间人
     */
    fun removeSaleagent(id : Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()

        linkedMap["id"] = id

        postBaseParameter("RemoveSaleagent", linkedMap, 1, listener)
    }
}
