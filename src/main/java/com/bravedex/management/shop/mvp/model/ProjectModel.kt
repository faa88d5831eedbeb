/*
 * Builds parameter maps for project and contract endpoints and sends each through the inherited
 * postBaseParameter, with the fixed value 1 and the caller's callback. Several methods reach the
 * same endpoint with different defaults: "Projects" is used by getProjectList, searchObject,
 * getProjects(offset) and getProjects(params), and "LastNContracts" by two methods. Each
 * LinkedHashMap keeps its keys in the order they are put. Pass-through methods forward the
 * caller's map without adding or checking any keys.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 项目model层
 */
class ProjectModel : BaseModel() {

    /**
     * 获取项目列表
     */
    fun getProjectList(listener: HttpCallBack) {
        // The filter fields are sent as empty strings rather than left out. This list differs from
        // getProjects(offset) only in catalog, which is -1 here, and in offset, which is the
        // string "0" instead of an Int.
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["seq"] = ""
        linkedMap["client"] = ""
        linkedMap["type"] = ""
        linkedMap["pm"] = ""
        linkedMap["bgn"] = ""
        linkedMap["due"] = ""
        linkedMap["catalog"] = -1
        linkedMap["offset"] = "0"
        postBaseParameter("Projects", linkedMap, 1, listener)
    }

    /**
     * 获取最新项目
     */
    fun getNewestProject(listener: OnHttpResponseListener) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["n"] = "1"
        linkedMap["sparams.putimple"] = "0"
        // The cast succeeds only if the listener passed in also implements HttpCallBack. Any other
        // OnHttpResponseListener throws ClassCastException before the request is posted.
        postBaseParameter("LastNContracts", linkedMap, 1, listener as HttpCallBack)
    }

    fun getLastNContracts(listener: HttpCallBack){
        // This uses the postBaseParameter overload that takes no map, so unlike getNewestProject
        // it adds no n key or other keys.
        postBaseParameter("LastNContracts",1,listener)
    }

    /**
     * 搜索项目
     */
    fun searchObject(key: String, status: Int, offset: Int, isMy: Boolean, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["name"] = key
        linkedMap["status"] = status
        linkedMap["offset"] = offset
        linkedMap["catalog"] = 0
        // When isMy is true and there is no local user, or its id is null, the elvis return exits
        // before posting. The listener is then never called, so the caller gets no response at
        // all.
        if (isMy) {
            //项目经理id，无本地用户信息时不发请求
            linkedMap["manager"] = UserUtils.getInstance().userInfoFromLocal?.id
                ?: return
        }
        postBaseParameter("Projects", linkedMap, 1, listener)

    }

    fun getProjects(params: MutableMap<String, Any>,listener: HttpCallBack){
        // The caller's mutable map is forwarded as is, so any paging or filter keys must already
        // be in it.
        postBaseParameter("Projects",params, 1, listener)
    }

    //获取合作列表项目列表
    fun getProjects(offset:Int,listener: HttpCallBack){
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["seq"] = ""
        linkedMap["client"] = ""
        linkedMap["type"] = ""
        linkedMap["pm"] = ""
        linkedMap["bgn"] = ""
        linkedMap["due"] = ""
        linkedMap["catalog"] = 0
        // Here offset is put as an Int. For example, getProjects(20, l) sends offset 20 with
        // catalog 0 and every other filter set to an empty string.
        linkedMap["offset"] = offset
        postBaseParameter("Projects", linkedMap, 1, listener)
    }

    //删除合作(项目)
    fun deleteProject(projectId : Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = projectId
        postBaseParameter("DestroyContract", linkedMap, 1, listener)
    }

    //合作指派(项目指派)
    fun setContract(params: Map<String, Any>,listener: HttpCallBack){
        postBaseParameter("SetContract",params,1,listener)
    }

    //结束项目
    fun finishProject(params: Map<String, Any>,listener: HttpCallBack){
        postBaseParameter("FinishProject",params,1,listener)
    }

    //重新开项目
    fun reopenContract(params: Map<String, Any>,listener: HttpCallBack){
        postBaseParameter("ReopenContract",params,1,listener)
    }

    //获取项目详情
    fun getProjectDetail(projectId : Int,listener: HttpCallBack){
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["id"] = projectId
        postBaseParameter("Project",linkedMap,1,listener)
    }

    //根据项目id获取合作详情
    fun getContractOfProject(contract : Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        // The contract argument is sent under the key project, not contract.
        linkedMap["project"] = contract
        postBaseParameter("ContractOfProject",linkedMap,1,listener)
    }

    //获取简单合作列表
    fun getSimpleContracts(pop: Int,filter: Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["pop"] = pop
        linkedMap["filter"] = filter
        postBaseParameter("SimpleContracts",linkedMap,1,listener)
    }

    //设置团队成员
    /*
    contract		合作id
    roles			角色id
    member			用户id
     */
    fun setProjectTeam(contract : Int,roles : String,member : Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["contract"] = contract
        // roles is a single String and is passed through exactly as the caller formats it.
        linkedMap["roles"] = roles
        linkedMap["member"] = member
        postBaseParameter("SetMemberRoles",linkedMap,1,listener)
    }

    //获取项目团队成员
    /*
    参数：
    contract	项目id
     */
    fun getProjectTeam(contract: Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["contract"] = contract
        postBaseParameter("Participants",linkedMap,1,listener)
    }

    //加入项目团队
    /*
    参数：
    contract	 合作id
    role		 部门
    members		 人员
    member		 人员id
     */
    fun joinProjectTeam(contract: Int,role : Int,members: String,member : Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String,Any>()
        linkedMap["contract"] = contract
        linkedMap["role"] = role
        // Both members (a String) and member (an Int) are sent. Neither is checked or derived from
        // the other.
        linkedMap["members"] = members
        linkedMap["member"] = member
        postBaseParameter("JoinTeam",linkedMap,1,listener)
    }

}
