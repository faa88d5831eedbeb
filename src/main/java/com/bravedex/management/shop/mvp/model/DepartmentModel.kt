/*
 * Builds request parameter maps for department and staff operations and hands each one to the
 * inherited postBaseParameter, along with an operation name and a listener. Results come back only
 * through the HttpCallBack, never as return values. Every call here passes 1 as the request code,
 * so a listener shared across several of these calls cannot tell them apart by that code alone.
 * Each method uses a LinkedHashMap, so parameters are iterated in the order they are put. The
 * class keeps no state, and calls can be made in any order; resign only reads the current user's
 * id from UserUtils.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

class DepartmentModel : BaseModel() {
    /**
     * 新建部门
     */
    fun newDepartment(name: String, manager: String, parent: String, type: Int, listener: HttpCallBack) {
        // Here name, manager and parent are strings while type is an Int; setDepartment takes an
        // Int id with a string manager, whereas setDepartmentManager takes both ids as Ints.
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        map["manager"] = manager
        map["parent"] = parent
        map["type"] = type
        postBaseParameter("NewDepartment", map, 1, listener)
    }

    /**
     * 设置部门名、负责人
     */
    fun setDepartment(id: Int, name: String, manager: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["name"] = name
        map["manager"] = manager
        postBaseParameter("SetDepartment", map, 1, listener)
    }

    /**
     * 设置部门负责人
     */
    fun setDepartmentManager(department: Int, manager: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["department"] = department
        // The manager argument goes out under the key "user", not "manager" as in newDepartment
        // and setDepartment.
        map["user"] = manager
        postBaseParameter("SetDepartmentManager", map, 1, listener)
    }

    /**
     * 下属团队
     */
    fun getDepartments(parent: Int, type: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["parent"] = parent
        map["type"] = type
        postBaseParameter("Departments", map, 1, listener)
    }

    /**
     * 所有部门
     */
    fun getAllDepartments(listener: HttpCallBack) {
        // Three overloads share the AllDepartments operation: this one sends no parameter map, the
        // next forwards a caller-built map unchanged, and the third sends only parent.
        postBaseParameter("AllDepartments", 1, listener)
    }

    fun getAllDepartments(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AllDepartments", params, 1, listener)
    }

    fun getAllDepartments(parent: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["parent"] = parent
        postBaseParameter("AllDepartments", map, 1, listener)
    }

    /**
     * 解散部门
     */
    fun disbandDepartment(id: Int, type: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["type"] = type
        postBaseParameter("DisbandDepartment", map, 1, listener)
    }

    /**
     * 取得员工列表
     */
    fun getDepartmentMembers(department: String, member: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["department"] = department
        map["member"] = member
        postBaseParameter("DepartmentMembers", map, 1, listener)
    }

    /**
     * 注销用户
     */
    fun cancelUsers(users: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["users"] = users
        postBaseParameter("CancelUsers", map, 1, listener)
    }

    /**
     * 完善个人资料
     */
    fun setAccount(id: Int, name: String, team: Int, gender: Int, title: String, mobile: String, idnum: String, props: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        // propsOnly is 0 here, so the full profile fields travel with props; the three-argument
        // overload sends 1 with only id and props.
        map["propsOnly"] = 0
        map["name"] = name
        map["team"] = team
        map["gender"] = gender
        map["mobile"] = mobile
        map["idnum"] = idnum
        map["title"] = title
        map["props"] = props
        postBaseParameter("SetAccount", map, 1, listener)
    }

    /**
     * 仅修改个人资料的扩展属性
     */
    fun setAccount(id: Int, props: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["propsOnly"] = 1
        map["props"] = props
        postBaseParameter("SetAccount", map, 1, listener)
    }

    /**
     * 变更用户部门
     */
    fun setUserDepartment(users: String, department: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        // users is passed as one string, so joining several user ids is left to the caller.
        map["users"] = users
        map["department"] = department
        postBaseParameter("SetUserDepartment", map, 1, listener)
    }

    fun sendInvitation(user: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["user"] = user
        postBaseParameter("SendInvitation", map, 1, listener)
    }

    /**
     * 部门人员交接[旧 user->交接 handover]
     */
    fun resign(user: Int, listener: HttpCallBack) {
        // The argument is sent as user, while handover is always the logged-in user's id, so the
        // request pairs the given user with the current user as the handover side.
        val userId = UserUtils.getInstance().userId
        val map = LinkedHashMap<String, Any>()
        map["user"] = user
        map["handover"] = userId
        postBaseParameter("Resign", map, 1, listener)
    }
}
