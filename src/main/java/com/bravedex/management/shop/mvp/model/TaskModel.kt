/*
 * Maps each task action onto a fixed action name sent through the inherited postBaseParameter:
 * creating, assigning, accepting, extending, aborting, receiving and rejecting tasks, plus task
 * lists and counts. Methods with scalar arguments build a LinkedHashMap, sometimes omitting a key
 * when its value is not positive or is zero. Most methods forward a caller-built map unchanged.
 * The integer passed alongside varies by group: 1000 for the tree and list queries, 11 for
 * contract tasks and task counts, 0 for hasMyTasks, and 1 for everything else.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

class TaskModel : BaseModel() {

    /**
     * 获取我的合同下的所有task
     * contract   合同的id
     */
    fun getContractsMyTasks(contract: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["contract"] = contract
        postBaseParameter("MyOpeningTaskNames", param, 1, listener)
    }

    /**
     * 获取合同的任务树
     */
    fun getTaskTreeMode(contract: String, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["contract"] = contract
        // contract is sent as a String here, unlike the Int in getContractsMyTasks; the map
        // overload below sends the same action with the caller's own keys.
        postBaseParameter("GenTaskTreeMode", param, 1000, listener)
    }

    fun getTaskTreeMode(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("GenTaskTreeMode", params, 1000, listener)
    }

    /**
     * 获取某个task的详情
     * id    task的id
     * executor  执行人,可以多个用逗号
     * owner 大于0时才传
     */
    fun getTaskDetail(taskId: String, executors: String, owner: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["id"] = taskId
        param["executor"] = executors
        // owner is added only when positive, so 0 or a negative value leaves the key out. For
        // example, owner = 0 yields {id, executor}, while owner = 7 yields {id, executor,
        // owner=7}.
        if (owner > 0) {
            param["owner"] = owner
        }
        postBaseParameter("ProcessTask", param, 1, listener)
    }

    /**
     * task    task的id
     * status   申请完成或者退出操作由status 决定
     */
    fun applyAccept(taskid: Int, status: Int, listener: HttpCallBack) {

        val params = LinkedHashMap<String, Any>()
        params["task"] = taskid
        // Both operations share one action name and differ only in the status value the caller
        // passes.
        params["status"] = status
        postBaseParameter("AcceptOrFinishTask", params, 1, listener)

    }

    /**
     * 新建任务
     */
    fun newTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewProcessTask", params, 1, listener)
    }

    /**
     * 更新任务
     */
    fun updateTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetProcessTask", params, 1, listener)
    }

    /**
     * 任务分发
     */
    fun assignTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AssignTask", params, 1, listener)
    }

    /**
     * 任务接受
     */
    fun acceptTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AcceptTask", params, 1, listener)
    }

    /**
     * 拒绝任务
     */
    fun refuseTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("RefuseTask", params, 1, listener)
    }

    /**
     * 撤销我的任务
     */
    fun cancelTask(taskId: String, owner: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["id"] = taskId
        // Same rule as getTaskDetail: a non-positive owner is not sent, so the request then
        // carries only id.
        if (owner > 0) {
            param["owner"] = owner
        }
        postBaseParameter("CancelTask", param, 1, listener)
    }

    /**
     * 撤销任务的分派
     */
    fun cancelAssignment(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("CancelAssignment", params, 1, listener)
    }

    /**
     * 完成任务
     */
    fun finishTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("FinishTask", params, 1, listener)
    }

    /**
     * 任务分解
     */
    fun breakdownTask(params: Map<String, Any>, listener: HttpCallBack) {
        // The action sent is ReassignTask even though the method is named breakdownTask, so trace
        // this request by its action string.
        postBaseParameter("ReassignTask", params, 1, listener)
    }

    /**
     * 申请终止任务
     */
    fun applyAbortingTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ApplyAbortingTask", params, 1, listener)
    }

    /**
     * 回复终止任务
     */
    fun replyAbortingTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ReplyAbortingTask", params, 1, listener)
    }

    /**
     * 申请延长任务期限
     */
    fun applyExtendTaskPeriod(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ApplyExtendTaskPeriod", params, 1, listener)
    }

    /**
     * 回复任务延期
     */
    fun replyExtendTaskPeriod(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ReplyExtendTaskPeriod", params, 1, listener)
    }

    /**
     * 终止并重新分派任务
     */
    fun abortAndReassignTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AbortAndReassignTask", params, 1, listener)
    }

    /**
     * 验收任务
     */
    fun receiptTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ReceiptTask", params, 1, listener)
    }


    /**
     * 驳回任务
     */
    fun rejectTask(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("RejectTask", params, 1, listener)
    }


    /**
     * 获取CIP任务列表
     */
    fun getCipTasks(params: Map<String, Any>, listener: HttpCallBack) {
        // The list queries from here through getReceivedTasks all pass 1000 and forward the
        // caller's map untouched, so any paging or filter keys come only from the caller.
        postBaseParameter("CipTasks", params, 1000, listener)
    }

    fun getSupplierTasks(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SupplierTasks", params, 1000, listener)
    }

    fun getProjectTasks(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ProjectTasks", params, 1000, listener)
    }

    fun getGlobalTasks(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("GlobalTasks", params, 1000, listener)
    }

    fun getPatrolReformTasks(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("PatrolReformTasks", params, 1000, listener)
    }


    /**
     * 获取我分派的任务列表
     */
    fun getAssignedTasks(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AssignedTasks", params, 1000, listener)
    }
    /**
     * 获取收到的所有任务列表
     */
    fun getReceivedTasks(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ReceivedTasks", params, 1000, listener)
    }

    /**
     * 某个合同下的所有task
     */
    fun getContractTasks(params: Map<String, Any>, listener: HttpCallBack) {
        // Passes 11, a value shared only with getCipTaskNumbers in this class.
        postBaseParameter("ContractTasks", params, 11, listener)
    }
    /**
     * 获取任务数量
     * pop     指明统计用户
     * contract    合同id，为0时不传
     */

    fun getCipTaskNumbers(contract: Int, pop: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["pop"] = pop

        // Only exactly 0 is left out, so a negative contract is still sent. For example, contract
        // = 0 with pop = 3 gives {pop=3}, and contract = 4 gives {pop=3, contract=4} with pop
        // first.
        if (contract != 0) {
            params["contract"] = contract
        }
        postBaseParameter("TaskNumbers", params, 11, listener)
    }


    /**
     * 是否有我的任务
     */
    fun hasMyTasks(listener: HttpCallBack) {
        // Uses the map-less postBaseParameter overload and is the only call here passing 0.
        postBaseParameter("HasMyTasks", 0, listener)
    }
}
