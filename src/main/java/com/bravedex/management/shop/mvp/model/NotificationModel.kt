/*
 * Builds notification, event-flow and message requests. The first three methods read the locally
 * stored user, copy its id and session into the map themselves and post through postNoParameter.
 * They send nothing when no user is stored. The other methods pass only their own keys to
 * postBaseParameter, and every method uses the literal 1 and the caller's listener.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

class NotificationModel : BaseModel() {

    /**
     * 获取个人通知
     */
    fun getNotifications(catalog:Int,offset:Int, listener: HttpCallBack) {
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null) {
            val map = LinkedHashMap<String, Any>()
            map["catalog"] = catalog
            map["offset"] = offset
            // owner is fixed at 0. The user id is added twice: as a number under account and as a
            // string under userId.
            map["owner"] = 0
            map["account"] = userInfo.id
            map["userId"] = userInfo.id.toString()
            map["session"] = userInfo.session

            postNoParameter("EventFlows", map, 1,listener)
        }
    }


    /**
     * 获取项目动态
     */
    fun getProjectDynamics(contract:Int,offset:Int, listener: HttpCallBack) {
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null) {
            val map = LinkedHashMap<String, Any>()
            map["offset"] = offset
            // Here userId holds the numeric id, not its string form, and no account key is added.
            map["userId"] = userInfo.id
            map["session"] = userInfo.session
            map["owner"] = 0
            // The post happens only inside this check, so a contract of 0 or less builds the map
            // and then drops it without calling the listener. For example, contract 12 sends
            // offset, userId, session, owner 0 and contract 12, while contract 0 sends nothing.
            if (contract > 0){
                map["contract"] = contract
                postNoParameter("EventFlows", map, 1,listener)
            }
        }
    }

    /**
     * 通知待办列表
     */
    fun getEventFlows(catalog:Int,status:Int,offset:Int, listener: HttpCallBack) {
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null) {
            // Unlike getNotifications, this sets no owner key, and status is sent alongside
            // catalog.
            val map = LinkedHashMap<String, Any>()
            map["catalog"] = catalog
            map["status"] = status
            map["offset"] = offset
            map["account"] = userInfo.id
            map["userId"] = userInfo.id.toString()
            map["session"] = userInfo.session

            postNoParameter("EventFlows", map, 1,listener)
        }
    }


    /**
     * 获取不同任务事件
     */
    fun getTaskEventFlows(task:Int, owner:Int, listener: HttpCallBack) {

        val map = LinkedHashMap<String, Any>()
        map["task"] = task

        if (owner > 0)
            map["owner"] = owner

        postBaseParameter("TaskEventFlows", map, 1,listener)

    }
    fun readEventFlow(id: Int, listener: HttpCallBack) {

        val map = LinkedHashMap<String, Any>()
        map["id"] = id

        postBaseParameter("ReadEventFlow", map, 1,listener)

    }

    fun getMyEventNumbers(listener: HttpCallBack) {
        // Uses the overload without a map, so only the action name, 1 and the listener are passed.
        postBaseParameter("MyEventNumbers", 1,listener)
    }

    fun sendMessage(title:String,message:String,priority:Int,files:String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["title"] = title
        map["message"] = message
        map["priority"] = priority
        map["files"] = files

        postBaseParameter("SendMessage", map, 1,listener)
    }
    fun getMessages(offset:Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["offset"] = offset
        postBaseParameter("Messages", map, 1,listener)
    }
    fun getMessage(id:Int,step:Boolean, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        // step is sent as 1 when true and left out entirely when false; it is never sent as 0.
        if (step)
            map["step"] = 1
        postBaseParameter("Message", map, 1,listener)
    }
    fun recallMessage(id:Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        postBaseParameter("RecallMessage", map, 1,listener)
    }


}
