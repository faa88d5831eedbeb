/*
 * Builds work-report requests for listing, writing, liking, forwarding, comments, details and
 * recall, each posted through BaseModel under its own action name with the literal 1. Most methods
 * that take owner add it to the map only when it is above zero, so an owner of 0 or less sends no
 * owner key.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

/**
 * 日志相关
 */
class LogModel : BaseModel() {


    /**
     * Keys go into a LinkedHashMap in the order contract, account, offset, pop, and that is also
     * their iteration order.
     */
    fun getLogs(contract:Int,account:String,pop:Int,offset:Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["contract"] = contract
        map["account"] = account
        map["offset"] = offset
        map["pop"] = pop
        postBaseParameter("WorkReports", map, 1,listener)
    }


    /**
     * Posts the caller's map as it is, so the caller chooses every key, including offset for
     * paging.
     */
    fun getLogs(params:MutableMap<String,Any>, listener: HttpCallBack) {
        postBaseParameter("WorkReports", params, 1,listener)
    }


    fun writeWorkReport(parameter: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("WriteWorkReport", parameter, 1, listener)
    }

    /**
     * 点赞
     */
    fun likeLog(id: String,owner:Int,listener: HttpCallBack) {
        // type is fixed at 1 here, as it is in commentList, deleteLogComment and commentLog. For
        // example, likeLog("7", 0, l) sends only id and type, while likeLog("7", 3, l) also sends
        // owner 3.
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["type"] = 1

        if (owner > 0)
            map["owner"] = owner
        postBaseParameter("LikeWorkReport", map, 1,listener)
    }

    /**
     * 转发
     */
    fun forwardLog(id: String,owner:Int,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id

        if (owner > 0)
            map["owner"] = owner

        postBaseParameter("ForwardWorkReport", map, 1,listener)
    }

    /**
     * 获取评论列表
     */
    fun commentList(workreport: String,owner:Int,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["workreport"] = workreport
        map["type"] = 1

        if (owner > 0)
            map["owner"] = owner

        postBaseParameter("UserComments", map, 1,listener)
    }


    /**
     *  删除评论
     */
    fun deleteLogComment(workreport: Int,id: String,owner:Int,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["workreport"] = workreport
        map["id"] = id
        map["type"] = 1

        if (owner > 0)
            map["owner"] = owner

        postBaseParameter("RemoveComment", map, 1,listener)
    }

    /**
     * 回复日志
     */
    fun commentLog(id: String,receiver: String,content: String,owner:Int,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["receiver"] = receiver
        map["content"] = content
        map["type"] = 1

        if (owner > 0)
            map["owner"] = owner

        postBaseParameter("LeaveComment", map, 1,listener)
    }

    /**
     *  获取日志详情
     */
    fun getWorkReport(workreport: String,owner:Int, listener: HttpCallBack) {

        // The workreport argument is sent under the key "id", not "workreport".
        val map = LinkedHashMap<String, Any>()
        map["id"] = workreport

        if (owner > 0)
            map["owner"] = owner
        postBaseParameter("WorkReport", map, 1,listener)
    }

    /**
     * 删除自己的日志
     */
    fun deleteLog(logId: Int,owner:Int,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = logId
        // Unlike the other methods here, owner is always sent, even when it is 0 or negative.
        map["owner"] = owner
        postBaseParameter("RecallWorkReport", map, 1,listener)
    }
}
