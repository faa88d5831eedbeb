/*
 * Wraps instant-messaging group and contact requests. Each method fills an ordered map and posts
 * it through BaseModel under an action name, with the literal 1 and the caller's listener.
 * getChatGroups and disbandChatGroup also read the locally stored user and take its imUser from
 * there.
 */
package com.bravedex.management.shop.mvp.model

import android.text.TextUtils
import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

/**
 * 即时通讯相关
 */
class IMModel : BaseModel() {

    fun getChatGroups(imuser: String,offset:Int,psize:Int, listener: HttpCallBack) {

        // The imuser key is filled from the stored user info. If no user is stored, or its imUser
        // is empty, nothing is posted and the listener is never handed on.
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null && !TextUtils.isEmpty(userInfo.imUser)) {
            val map = LinkedHashMap<String, Any>()
            map["imuser"] = userInfo.imUser
            map["offset"] = offset
            map["psize"] = psize

            postBaseParameter("ChatGroups", map, 1,listener)
        }

    }

    fun getContactTreeModel(listener: HttpCallBack){
        // Uses the postBaseParameter overload without a map, so only the action name, 1 and the
        // listener are passed.
        postBaseParameter("ContactTreeModel", 1,listener)
    }

    fun getChatGroupMembers(group: String,listener: HttpCallBack) {

        val map = LinkedHashMap<String, Any>()
        map["group"] = group
        postBaseParameter("ChatGroupMembers", map, 1,listener)
    }
    fun NewChatGroup(name: String,members:String,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        map["members"] = members
        postBaseParameter("NewChatGroup", map, 1,listener)
    }
    /**
     * members is one string forwarded unchanged, the same as in NewChatGroup.
     */
    fun AddChatGroupMember(group: String,members:String,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["group"] = group
        map["members"] = members
        postBaseParameter("AddChatGroupMember", map, 1,listener)
    }
    fun RemoveChatGroupMember(group: String,imuser: String,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["group"] = group
        map["imuser"] = imuser
        postBaseParameter("RemoveChatGroupMember", map, 1,listener)
    }
    fun disbandChatGroup(group: String,listener: HttpCallBack) {
        // This uses the same guard as getChatGroups: without a stored user whose imUser is
        // non-empty, the disband request is not sent.
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null && !TextUtils.isEmpty(userInfo.imUser)) {
            val map = LinkedHashMap<String, Any>()
            map["imuser"] = userInfo.imUser
            map["group"] = group
            postBaseParameter("DisbandChatGroup", map, 1,listener)
        }
    }
}
