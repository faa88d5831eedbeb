/*
 * Maps repair-order operations onto server endpoints and posts them through the inherited
 * postBaseParameter, with the fixed value 1 and the caller's callback. List queries forward the
 * caller's map unchanged, while lookups by id build a new map. getServiceOrder and
 * getServiceOrderAndStep call the same ServiceOrder endpoint; the second one adds step = 1.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 维修Model层
 */
class RepairModel : BaseModel() {
    /*
    获取报修列表
     */
    fun getServiceOrders(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("ServiceOrders",params, 1, listener)
    }
    /*
    获取待办维修订单列表
    参数：
    offset 偏移量
    done	完成未完成	/F	分页查询   type传输序号是否完成的sql字段
     */
    fun getTodoServiceOrders(params: MutableMap<String,Any>, listener: HttpCallBack) {
        // The offset and done keys described above must already be in params, because nothing is
        // added here.
        postBaseParameter("TodoServiceOrders",params,1,listener)
    }

    /*
    获取所有跟进订单列表
     */
    fun getTransferedServiceOrders(params: MutableMap<String,Any>, listener: HttpCallBack) {
        postBaseParameter("TransferedServiceOrders",params,1,listener)
    }

    /*
    获取单个维修订单
    参数：
    id	订单id	/F
     */
    fun getServiceOrder(orderId: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = orderId
        postBaseParameter("ServiceOrder", linkedMap, 1, listener)
    }

    /*
    获取维修对应日志(处理流程)
    参数：
    id	订单id	/F
     */
    fun getServiceOrderAndStep(orderId: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = orderId
        // Adding step = 1 is the only difference from getServiceOrder; both send the same id to
        // ServiceOrder.
        linkedMap["step"] = 1
        postBaseParameter("ServiceOrder", linkedMap, 1, listener)
    }

    /*
    根据分类获取维修项目
    参数：
    id	分类id	/F
     */
    fun getServiceCatalog(id: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = id
        postBaseParameter("ServiceCatalog", linkedMap, 1, listener)
    }

    /*
    拒绝维修订单
    参数：
    id	订单id	/F
    reason	拒绝理由	/F
     */
    fun rebutServiceOrder(orderId: Int, reason: String, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = orderId
        // reason is sent exactly as given, even when it is empty.
        linkedMap["reason"] = reason
        postBaseParameter("RebutServiceOrder", linkedMap, 1, listener)
    }
}
