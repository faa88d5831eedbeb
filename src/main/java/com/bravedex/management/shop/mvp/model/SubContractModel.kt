/*
 * Prepares subcontracting requests: listing ordered or assigned tasks, publishing a subcontract,
 * and reading one task or its bidding. Each request is passed as a LinkedHashMap to the inherited
 * postBaseParameter. Both listing overloads add contractor = 1 and an explicit offset, and results
 * reach the caller only through the listener passed in.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

class SubContractModel : BaseModel() {


    /**
     * 获取承包任务列表
     * contract  合同id
     * status 状态
     */
    fun getOrderedTasks(contract: Int, status: Int, offset: Int, onResponseListener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["contract"] = contract
        params["status"] = status
        params["offset"] = offset
        params["contractor"] = 1

        postBaseParameter("Subcontracts", params, 1, onResponseListener)

    }

    /**
     * 按给定参数获取承包任务列表
     */
    fun getOrderedTasks(params_a: Map<String, Any>, offset: Int, onResponseListener: HttpCallBack) {
        // Copying into a new map leaves params_a unchanged, and offset and contractor are written
        // last, so they override any caller value under those keys. Example: params_a {contract=5,
        // offset=3} with offset 10 gives {contract=5, offset=10, contractor=1}, and the replaced
        // key keeps its original position.
        val params = LinkedHashMap<String, Any>()
        params.putAll(params_a)
        params["offset"] = offset
        params["contractor"] = 1

        postBaseParameter("Subcontracts", params, 1, onResponseListener)

    }

    /**
     * 获取已分派的列表
     * contract  合同id
     */
    fun getAssignedLxsquares(contract: Int, offset: Int, onResponseListener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["contract"] = contract
        params["offset"] = offset
        postBaseParameter("AssignedLxsquares", params, 1, onResponseListener)

    }

    /**
     * 承包发布任务
     */
    fun newSubcontract(params: Map<String, Any>, onResponseListener: HttpCallBack) {
        postBaseParameter("NewSubcontract", params, 1, onResponseListener)
    }

    /**
     * 获取任务详情
     * id    任务
     */
    fun getOrderedTask(id: Int, onResponseListener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        postBaseParameter("Subcontract", params, 1, onResponseListener)

    }


    /**
     * 获取承包任务投标
     * id    任务id
     */

    fun getBiddingTask(id: Int, onResponseListener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        postBaseParameter("BiddingTask", params, 1, onResponseListener)


    }
}
