/*
 * Builds request parameters for process-node operations and posts each one through the inherited
 * postBaseParameter, with the fixed value 1 and the caller's HttpCallBack. Methods that take an id
 * or a contract wrap it in a fresh one-entry map. The update methods forward the caller's map
 * unchanged, so the caller must supply every field the endpoint needs.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 项目处理model层
 */
class ProcessModel : BaseModel() {
    //获取项目处理详情
    fun getProcessDetail(processId: String,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["id"] = processId
        postBaseParameter("ProcessNode",linkedMap,1,listener)
    }

    //更新跟进任务
    fun updateTemporaryTask(params: Map<String, Any>,listener: HttpCallBack) {
        postBaseParameter("SetProcessTask",params,1,listener)
    }

    //编辑节点
    fun updateProcess(params: Map<String, Any>,listener: HttpCallBack) {
        postBaseParameter("SetProcessNode",params,1,listener)
    }

    //删除节点
    fun removeProcessNode(id : Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        // Unlike getProcessDetail, which sends its id as a String, this id goes into the map as an
        // Int.
        linkedMap["id"] = id
        postBaseParameter("RemoveProcessNode",linkedMap,1,listener)
    }

    //根据合作id获取流程详情
    fun getContractProcess(contract : Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["contract"] = contract
        postBaseParameter("ContractProcess",linkedMap,1,listener)
    }
}
