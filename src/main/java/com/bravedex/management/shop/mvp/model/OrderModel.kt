/*
 * Builds work-order, bidding and subcontract requests. Each method fills an ordered map and posts
 * it through BaseModel's postBaseParameter under an action name, with the literal 1 and the
 * caller's listener. Only grabOrder depends on the locally stored user. Several actions identify a
 * subcontract by its "id" key, while convertOid2Cid takes an order id under "order".
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

/**
 * 工单，竞单
 */
class OrderModel : BaseModel() {

    /**
     * 获取竞价单
     */
    fun getBiddingTasks(province:Int,city:Int,district:Int,offset:Int, listener: HttpCallBack) {
        // The region codes and offset are sent as given, with no check here for zero or negative
        // values.
        val map = LinkedHashMap<String, Any>()
        map["province"] = province
        map["city"] = city
        map["district"] = district
        map["offset"] = offset
        postBaseParameter("BiddingTasks", map, 1,listener)

    }

    /**
     * 已接订单
     */
    fun getAssignedOrders(project:Int, listener: HttpCallBack) {

        val map = LinkedHashMap<String, Any>()
        // zone and brand are always 0, so project is the only value that varies between calls.
        map["zone"] = 0
        map["brand"] = 0
        map["project"] = project
        postBaseParameter("AssignedOrders", map, 1,listener)

    }

    fun getOrderedDetails(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        postBaseParameter("Subcontract", map, 1,listener)

    }


    /**
     * This uses the same "Subcontract" action as the one-argument overload but adds contract. The
     * one-argument form sends no contract key.
     */
    fun getOrderedDetails(id: Int,contractId:Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["contract"] = contractId

        postBaseParameter("Subcontract", map, 1,listener)

    }


    fun getBiddingTask(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id

        postBaseParameter("BiddingTask", map, 1,listener)
    }

    /**
     * 接单
     */
    fun acceptOrderedTask(id: Int,accepted:Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        // accepted is an Int forwarded unchanged, and pauseOrder handles stopped the same way.
        map["accepted"] = accepted

        postBaseParameter("AcceptSubcontract", map, 1,listener)
    }
    /**
     * 暂停服务
     */
    fun pauseOrder(id: Int,stopped:Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["stopped"] = stopped

        postBaseParameter("PauseSubcontract", map, 1,listener)
    }

    fun restartOrderedTask(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id

        postBaseParameter("RestartSubcontract", map, 1,listener)
    }

    /**
     * 提交抢单
     */
    fun grabOrder(squareId: Int, listener: HttpCallBack) {
        // bidder and vtype come from the stored user's owner and type. If no user is stored, the
        // bid is not posted and the listener is not handed on.
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null) {
            val map = LinkedHashMap<String, Any>()
            map["squareId"] = squareId
            map["bidder"] = userInfo.owner
            map["vtype"] = userInfo.type
            postBaseParameter("NewBidder", map, 1,listener)
        }
    }


    /**
     * 生成分包合同
     */
    fun convertOid2Cid(orderId: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["order"] = orderId

        postBaseParameter("ConvertOid2Cid", map, 1,listener)

    }

    fun getShopSubcontracts(shopId: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["shop"] = shopId

        postBaseParameter("ShopSubcontracts", map, 1,listener)

    }

    fun setSubcontractTime(orderId: Int,bgn:String,due:String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = orderId
        // bgn and due are strings sent as given, with no parsing or ordering check here.
        map["bgn"] = bgn
        map["due"] = due

        postBaseParameter("SetSubcontract", map, 1,listener)

    }
}
