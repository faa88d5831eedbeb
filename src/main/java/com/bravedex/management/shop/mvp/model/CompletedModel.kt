/*
 * Sends completion requests: read one, accept it, rate it, or reject it. Both acceptCompletion
 * overloads post to the same AcceptCompletion endpoint and differ only in the keys they send: id
 * and event, or id with three ratings and a comment.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 完工Model层
 */
class CompletedModel : BaseModel() {
    /*
    获取完工申请 (id 为 0 时按订单查询)
     */
    fun getCompletion(id: Int, project: Int, contract: Int, order: Int, listener: HttpCallBack) {
        // All four keys are always sent, including those the lookup does not use.
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = id
        linkedMap["project"] = project
        linkedMap["contract"] = contract
        linkedMap["order"] = order
        postBaseParameter("Completion", linkedMap, 1, listener)
    }

    /*
    同意完工申请
     */
    fun acceptCompletion(id: Int, event: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = id
        linkedMap["event"] = event
        postBaseParameter("AcceptCompletion", linkedMap, 1, listener)
    }

    /*
    完工评价
     */
    fun acceptCompletion(id: Int, rating1: Int, rating2: Int, rating3: Int, comment: String, listener: HttpCallBack) {
        // No event key is sent here, unlike the overload above; the ratings and comment take its
        // place.
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = id
        linkedMap["rating1"] = rating1
        linkedMap["rating2"] = rating2
        linkedMap["rating3"] = rating3
        linkedMap["comment"] = comment
        postBaseParameter("AcceptCompletion", linkedMap, 1, listener)
    }

    /*
    驳回完工申请
     */
    fun rejectCompletion(id: Int, event: Int, reason: String, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = id
        linkedMap["event"] = event
        // reason is a non-null String, so a caller must pass at least an empty text.
        linkedMap["reason"] = reason
        postBaseParameter("RejectCompletion", linkedMap, 1, listener)
    }
}
