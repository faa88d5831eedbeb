package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * The company's people.
 */
class ContactsModel : BaseModel() {

    /**
     * 取得员工列表: the users of a department (Users), filtered by status and type.
     */
    fun getUsers(status: String, department: String, type: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["status"] = status
        params["department"] = department
        params["type"] = type
        postBaseParameter("Users", params, 1, listener)
    }

    /**
     * The people (Users) of a type and status whose name holds the key, a page from offset, as simple entries.
     */
    fun getUsersSimple2(type: Int, status: Int, offset: Int, key: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["type"] = type
        params["status"] = status
        params["offset"] = offset
        params["name"] = key
        postBaseParameter("Users", params, 1, listener)
    }

    /**
     * The outside people (ExternalUsers) of a department and peer, as simple entries.
     */
    fun getExternalUsersSimple2(department: Int, peer: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["department"] = department
        params["peer"] = peer
        postBaseParameter("ExternalUsers", params, 1, listener)
    }

    /**
     * The managers of the company's departments.
     */
    fun getDepartmentManagers(listener: HttpCallBack) {
        postBaseParameter("DepartmentManagers", 1, listener)
    }

    /**
     * 取得员工列表 (Users) by status and department, of any type.
     */
    fun getUsers(status: String, department: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["status"] = status
        params["department"] = department
        postBaseParameter("Users", params, 1, listener)
    }

    /**
     * The outside people (ExternalUsers) of a vendor's department.
     */
    fun getExternalUsers(department: Int, vendorship: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["department"] = department
        params["vendorship"] = vendorship
        postBaseParameter("ExternalUsers", params, 1, listener)
    }

    /**
     * 变更用户部门 (SetUserDepartment): users is the comma-joined id list.
     */
    fun setUserDepartment(users: String, department: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["users"] = users
        params["department"] = department
        postBaseParameter("SetUserDepartment", params, 1, listener)
    }
}
