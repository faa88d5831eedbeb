/*
 * Wraps the chat-group and contact-tree calls. Each posts a map under an API name through
 * BaseModel.postBaseParameter and reports through the callback. The callback must be non-null,
 * since it is force-unwrapped. The group listing and disband calls take the IM user from locally
 * stored user info and send nothing when it is absent or empty.
 */
package com.bravedex.management.common.model

import android.text.TextUtils

import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.network.HttpCallBack

class IM_Model : BaseModel() {
    /**
     * The imuser argument is ignored in favour of the stored one. offset is a page index: page 2
     * with a Constants.PAGE_SIZE of 10 sends 20, while psize goes out as given.
     */
    fun getChatGroups(imuser: String?, offset: Int, psize: Int, listener: HttpCallBack?) {
        val uInfo = UserUtils.getInstance().userInfoFromLocal
        uInfo?.let {
            if (!TextUtils.isEmpty(uInfo.imUser)) {
                val map = LinkedHashMap<String, Any>()
                map["imuser"] = uInfo.imUser
                map["offset"] = offset * Constants.PAGE_SIZE
                map["psize"] = psize
                postBaseParameter("ChatGroups", map, 1, listener!!)
            }
        }
    }

    fun getContactTreeModel(external: Int, listener: HttpCallBack?) {
        val map = LinkedHashMap<String, Any>()
        map["external"] = external
        postBaseParameter("ContactTreeModel", map, 1, listener!!)
    }

    fun getChatGroupMembers(group: String?, listener: HttpCallBack?) {
        val map = LinkedHashMap<String, Any>()
        // A null group is sent as an empty string rather than omitted.
        map["group"] = group ?: ""
        postBaseParameter("ChatGroupMembers", map, 1, listener!!)
    }

    fun newChatGroup(name: String, members: String, listener: HttpCallBack?) {
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        map["members"] = members
        postBaseParameter("NewChatGroup", map, 1, listener!!)
    }

    /**
     * members is a single pre-joined string; this method adds no separator or validation.
     */
    fun addChatGroupMember(group: String, members: String, listener: HttpCallBack?) {
        val map = LinkedHashMap<String, Any>()
        map["group"] = group
        map["members"] = members
        postBaseParameter("AddChatGroupMember", map, 1, listener!!)
    }

    fun removeChatGroupMember(group: String, imuser: String, listener: HttpCallBack?) {
        val map = LinkedHashMap<String, Any>()
        map["group"] = group
        map["imuser"] = imuser
        postBaseParameter("RemoveChatGroupMember", map, 1, listener!!)
    }

    fun disbandChatGroup(group: String, listener: HttpCallBack?) {
        val uInfo = UserUtils.getInstance().userInfoFromLocal
        uInfo?.let {
            if (!TextUtils.isEmpty(uInfo.imUser)) {
                val map = LinkedHashMap<String, Any>()
                map["imuser"] = uInfo.imUser
                map["group"] = group
                postBaseParameter("DisbandChatGroup", map, 1, listener!!)
            }
        }
    }
}
