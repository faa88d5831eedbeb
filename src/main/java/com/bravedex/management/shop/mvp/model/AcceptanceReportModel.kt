/*
 * Builds request parameters for acceptance reports and their comments, and sends each request
 * through the inherited postBaseParameter with an action name and the caller's HttpCallBack. The
 * model keeps no state between calls. Each method either builds a fresh map or forwards the
 * caller's map. The comment methods come in pairs that share action names. Within a pair they
 * differ only in the type value, 2 or 4, and in whether an owner key can be added.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

/**
 * 验收报告
 */
class AcceptanceReportModel : BaseModel() {

    /**
     * No keys are added here, so the caller's map must already hold every field the action needs.
     */
    fun newAcceptanceReport(parms: Map<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("NewAcceptanceReport", parms, 1, listener)
    }

    /**
     * Builds the three filter keys itself. The overload below forwards a ready-made map for
     * callers that need other keys.
     */
    fun getAcceptanceReports(contract: Int, status: Int, pop: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["contract"] = contract
        params["status"] = status
        params["pop"] = pop

        this.postBaseParameter("AcceptanceReports", params, 1, listener)
    }

    fun getAcceptanceReports(params: MutableMap<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("AcceptanceReports", params, 1, listener)
    }

    /**
     * npics is always sent as 0. owner is added only when it is positive, so owner = 0 gives just
     * {id, npics}, while owner = 5 adds owner = 5.
     */
    fun getAcceptanceReport(id: Int, owner: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["npics"] = 0

        if (owner > 0) {
            params["owner"] = owner
        }

        this.postBaseParameter("AcceptanceReport", params, 1, listener)
    }

    /**
     * This method follows the same owner rule as getAcceptanceReport: the key appears only when
     * owner > 0.
     */
    fun removeAcceptanceReport(id: Int, owner: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id

        if (owner > 0) {
            params["owner"] = owner
        }

        this.postBaseParameter("RemoveAcceptanceReport", params, 1, listener)
    }


    //  验收报告 评论
    fun commentList(
        workreport: String,
        what: Int,
        owner: Int,
        listener: HttpCallBack
    ) {
        // Unlike most methods here, the caller's what value is passed on instead of the fixed 1.
        // type 2 ties this to commentAcceptanceReport and deleteLogComment, while
        // commentDisplayList reads the same action with type 4.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["workreport"] = workreport
        params["type"] = 2

        if (owner > 0) {
            params["owner"] = owner
        }

        this.postBaseParameter("UserComments", params, what, listener)
    }

    //  验收报告评论
    fun commentAcceptanceReport(id: String, receiver: String, content: String, owner: Int, listener: HttpCallBack) {
        // id and receiver are sent as strings. commentDisplayReport posts to the same LeaveComment
        // action, but with type 4 and no owner.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["receiver"] = receiver
        params["content"] = content
        params["type"] = 2

        if (owner > 0) {
            params["owner"] = owner
        }

        this.postBaseParameter("LeaveComment", params, 1, listener)
    }

    //  验收报告删除评论
    fun deleteLogComment(workreport: Int, id: String, owner: Int, listener: HttpCallBack) {
        // Here workreport is an Int, while commentList takes it as a String; both end up under the
        // same key.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["workreport"] = workreport
        params["id"] = id
        params["type"] = 2

        if (owner > 0) {
            params["owner"] = owner
        }

        this.postBaseParameter("RemoveComment", params, 1, listener)
    }

    // 展示验收报告评论列表
    fun commentDisplayList(workreport: String, what: Int, listener: HttpCallBack) {
        // The display variants always send type 4 and never add an owner key, whatever the
        // caller's context.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["workreport"] = workreport
        params["type"] = 4

        this.postBaseParameter("UserComments", params, what, listener)
    }

    // 展示验收报告评论
    fun commentDisplayReport(id: String, receiver: String, content: String, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["receiver"] = receiver
        params["content"] = content
        params["type"] = 4

        this.postBaseParameter("LeaveComment", params, 1, listener)
    }

    // 展示删除验收报告评论
    fun deleteDisplayComment(workreport: Int, id: String, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["workreport"] = workreport
        params["id"] = id
        params["type"] = 4

        this.postBaseParameter("RemoveComment", params, 1, listener)
    }

    /**
     * 修改验收报告
     */
    fun setAcceptanceReport(parms: Map<String, Any>, listener: HttpCallBack) {
        // Forwards the caller's map unchanged, like newAcceptanceReport, so the caller supplies
        // the report id and every edited field.
        this.postBaseParameter("SetAcceptanceReport", parms, 1, listener)
    }


    /**
     * 获得项目巡查报告列表
     */
    fun getProjectPatrolReportings(parms: Map<String, Any>, listener: HttpCallBack) {
        // The map is forwarded unchanged to the patrol report action.
        this.postBaseParameter("ProjectPatrolReportings", parms, 1, listener)
    }
}
