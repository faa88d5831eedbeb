/*
 * Turns workflow, application and shop opening or closing requests into parameter maps and sends
 * each one through the inherited postBaseParameter. Every call passes 1 as the third argument,
 * along with the caller's HttpCallBack. Some methods build a fresh map from their arguments, and
 * others forward the caller's map unchanged. The new-application methods also write files, steps
 * and cc into the map they receive. getMyApply is the only method that reads the locally stored
 * user, and cancelApply chooses its action name from a form type code.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.network.HttpCallBack

class ApplyModel : BaseModel() {

    /**
     * Forwards the map unchanged, as the other methods that take a ready-made map also do, so the
     * caller supplies every field.
     */
    fun newCommonForm(params: Map<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("NewCommonForm", params, 1, listener)
    }

    fun newApplyPayment(params: Map<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("ApplyPayment", params, 1, listener)
    }

    /**
     * Edits go to SetPayment, while new payment requests go to ApplyPayment. Both take the
     * complete map from the caller.
     */
    fun editApplyPayment(params: Map<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("SetPayment", params, 1, listener)
    }

    //    审批类型
    fun getWorkFlows(type: Int, catalog: Int, listener: HttpCallBack) {
        // Both keys are always sent, and neither has a default, so the caller must provide a value
        // for each.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["type"] = type
        params["catalog"] = catalog

        this.postBaseParameter("Workflows", params, 1, listener)
    }

    //  新建或编辑审批类型
    fun createOrUpdateWorkFlows(
        type: Int,
        catalog: Int,
        id: Int,
        name: String,
        steps: String,
        isCreate: Boolean,
        listener: HttpCallBack
    ) {
        // The same map goes to either action, and id is sent even when creating. Only isCreate
        // chooses between NewWorkflow and SetWorkflow.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["type"] = type
        params["id"] = id
        params["name"] = name
        params["steps"] = steps
        params["catalog"] = catalog

        if (isCreate)
            this.postBaseParameter("NewWorkflow", params, 1, listener)
        else
            this.postBaseParameter("SetWorkflow", params, 1, listener)
    }

    //  获得审批流程
    fun getWorkflowInstance(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id

        this.postBaseParameter("Workflow", params, 1, listener)
    }

    fun removeWorkFlow(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id

        this.postBaseParameter("RemoveWorkflow", params, 1, listener)
    }


    //  开店申请列表
    fun getOpenShopApplyList(params: MutableMap<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("ShopSetupApps", params, 1, listener)
    }

    //    闭店申请列表
    fun getCloseShopApplyList(params: MutableMap<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("ShopCloseApps", params, 1, listener)
    }

    //    我的申请列表
    fun getMyApply(offset: Int, listener: HttpCallBack) {
        // If no user is stored locally, the let block is skipped. No request is made, and the
        // listener is never called, so the caller gets neither a success nor a failure.
        UserUtils.getInstance().getUserInfoFromLocal()?.let { user ->
            val params: MutableMap<String, Any> = mutableMapOf()
            params["applier"] = user.id
            params["offset"] = offset
            // type -1 and status 0 are fixed here, and applier carries the stored user's id.
            // getApprovals uses the same action but sends none of these.
            params["type"] = -1
            params["status"] = 0

            this.postBaseParameter("WorkflowInstances", params, 1, listener)
        }
    }

    //    获得我已审批列表
    fun getApproveds(offset: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // Only the paging offset is sent. Unlike getMyApply, no user id is added.
        params["offset"] = offset

        this.postBaseParameter("ApprovalRecords", params, 1, listener)
    }

    //    获得我的抄送列表
    fun getApprovalCopies(offset: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["offset"] = offset

        this.postBaseParameter("MyApprovalCopies", params, 1, listener)
    }

    //    通用申请审批详情
    fun getApplyCommonDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        // Every detail method below sends step 1 along with the id; only the action name differs
        // between them.
        params["step"] = 1

        this.postBaseParameter("CommonForm", params, 1, listener)
    }

    //    开店申请审批详情
    fun getOpenShopApplyDetails(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("ShopSetupApp", params, 1, listener)
    }

    //    闭店申请审批详情
    fun getCloseShopApplyDetails(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("ShopCloseApp", params, 1, listener)
    }

    //    日常申请审批详情
    fun getRoutineApplyDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("RoutineApp", params, 1, listener)
    }

    //    付款申请审批详情
    fun getPaymentApplyDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("Payment", params, 1, listener)
    }

    //    车辆申请审批详情
    fun getVehicleApplyDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("VehicleApp", params, 1, listener)
    }

    //    报销申请审批详情
    fun getExpenseApplyDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("Expense", params, 1, listener)
    }

    //    出差申请审批详情
    fun getBizTripApplyDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("BizTripApp", params, 1, listener)
    }

    //    领用申请审批详情
    fun getOutstockAppDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("OutstockApp", params, 1, listener)
    }

    //    采购申请审批详情
    fun getInstockAppDetail(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id
        params["step"] = 1

        this.postBaseParameter("InstockApp", params, 1, listener)
    }

    //    获得审批列表
    fun getApprovals(type: Int, status: Int, listener: HttpCallBack) {
        // Shares the WorkflowInstances action with getMyApply, but sends only type and status,
        // with no applier or offset.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["type"] = type
        params["status"] = status

        this.postBaseParameter("WorkflowInstances", params, 1, listener)
    }

    //    获得审批事件流
    fun getApprovalsEvents(id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["id"] = id

        this.postBaseParameter("WfCommonEvents", params, 1, listener)
    }


    //    审批
    fun approval(form: Int, type: Int, event: Int, reject: Int, comment: String, listener: HttpCallBack) {
        // All five values are sent every time without any checks, so the caller chooses reject and
        // comment.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["form"] = form
        params["type"] = type
        params["reject"] = reject
        params["event"] = event
        params["comment"] = comment

        this.postBaseParameter("ApproveWorkflow", params, 1, listener)
    }

    //    新建日常申请
    fun newRoutineApp(params: MutableMap<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("NewRoutineApp", params, 1, listener)
    }

    //    新建出差申请
    fun newApplyBizTrip(params: MutableMap<String, Any>, files: String, steps: String, cc: String, listener: HttpCallBack) {
        // Writes files, steps and cc into the caller's own map, replacing any existing keys with
        // those names, so the map still holds them after the call. The three methods below do the
        // same for their actions.
        params["files"] = files
        params["steps"] = steps
        params["cc"] = cc

        // A request made here is withdrawn through cancelApply with form type 8.
        this.postBaseParameter("ApplyBizTrip", params, 1, listener)
    }


    //    新建车辆申请
    fun newApplyVehicle(params: MutableMap<String, Any>, files: String, steps: String, cc: String, listener: HttpCallBack) {
        params["files"] = files
        params["steps"] = steps
        params["cc"] = cc

        // A request made here is withdrawn through cancelApply with form type 11.
        this.postBaseParameter("ApplyVehicle", params, 1, listener)
    }

    //    新建领用申请
    fun newApplyMateriel(params: MutableMap<String, Any>, files: String, steps: String, cc: String, listener: HttpCallBack) {
        params["files"] = files
        params["steps"] = steps
        params["cc"] = cc

        // A request made here is withdrawn through cancelApply with form type 4, which maps to
        // CancelOutstockApp.
        this.postBaseParameter("ApplyOutstock", params, 1, listener)
    }

    //    新建采购申请
    fun newApplyPurchase(params: MutableMap<String, Any>, files: String, steps: String, cc: String, listener: HttpCallBack) {
        params["files"] = files
        params["steps"] = steps
        params["cc"] = cc

        // A request made here is withdrawn through cancelApply with form type 19, which maps to
        // CancelInstockApp.
        this.postBaseParameter("ApplyInstock", params, 1, listener)
    }

    //    新建通知公告
    fun newApplyMessage(params: MutableMap<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("SendMessage", params, 1, listener)
    }


    //    新建开店申请
    fun newApplyOpenShop(params: Map<String, Any>, listener: HttpCallBack) {
        // cancelApply maps form types 24, 25 and 26 to RemoveShopSetupApp.
        this.postBaseParameter("Apply2SetupShop", params, 1, listener)
    }

    //    新建闭店申请
    fun newApplyCloseShop(params: Map<String, Any>, listener: HttpCallBack) {
        // cancelApply maps form type 27 to RemoveShopCloseApp.
        this.postBaseParameter("Apply2CloseShop", params, 1, listener)
    }


    //    价格单确认
    fun applyPriceConfirm(params: Map<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("ApplyPriceConfirm", params, 1, listener)
    }

    //    合同确认
    fun confirmAgreement(params: Map<String, Any>, listener: HttpCallBack) {
        this.postBaseParameter("ConfirmAgreement", params, 1, listener)
    }


    //    取消申请
    fun cancelApply(formType: Int, id: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // Only id is sent, whatever the form type.
        params["id"] = id

        // Any code not listed falls through to CancelRoutineApp. For example, formType 25 gives
        // RemoveShopSetupApp, while formType 2 or 0 gives CancelRoutineApp. Codes 21 and 23 share
        // a single action.
        val type = when (formType) {
            1 -> "CancelCommonForm"//通用申请
            30 -> "RemovePayment"//支付申请
            4 -> "CancelOutstockApp"//领用申请
            19 -> "CancelInstockApp"//采购申请
            3 -> "CancelExpense"//报销申请
            8 -> "CancelBizTripApp"//出差申请
            11 -> "CancelVehicleApp"//车辆申请
            21, 23 -> "RemoveArticle"//公告通知
            22 -> "RemoveMessage"//通知详情
            24, 25, 26 -> "RemoveShopSetupApp"//开店申请
            27 -> "RemoveShopCloseApp"//闭店申请
            else -> "CancelRoutineApp"//日常申请
        }

        this.postBaseParameter(type, params, 1, listener)
    }

    fun getWorkflowsTree(type: Int, listener: HttpCallBack) {
        val params: MutableMap<String, Any> = mutableMapOf()
        // Only type is sent here, unlike getWorkFlows, which also sends catalog.
        params["type"] = type

        this.postBaseParameter("WorkflowsTree", params, 1, listener)
    }
}
