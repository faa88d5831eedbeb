/*
 * Sends expense reimbursement requests: applying, fetching one or many records, adding or removing
 * line items, deleting and paying. Each method fills a map, or takes one, and calls the inherited
 * postBaseParameter with an operation name, request code 1 and the listener. applyExpense forwards
 * a caller-built map unchanged, so its keys are defined outside this class.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class ExpenseModel : BaseModel() {
    /**
     * 报销申请
     */
    fun applyExpense(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ApplyExpense", params, 1, listener)
    }

    /**
     * 删除报销记录
     */
    fun removeExpense(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        postBaseParameter("RemoveExpense", map, 1, listener)
    }

    /**
     * 删除报销项目
     */
    fun removeExpenseItem(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        postBaseParameter("RemoveExpenseItem", map, 1, listener)
    }

    /**
     * 追加报销项目
     */
    fun appendExpenseItems(expense: Int, details: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["expense"] = expense
        map["details"] = details
        postBaseParameter("AppendExpenseItems", map, 1, listener)
    }

    fun expense(id: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        postBaseParameter("Expense", map, 1, listener)
    }

    /**
     * 取得报销列表
     */
    fun getExpenses(applier: Int, contract: Int, bgn: Long, due: Long, offset: Int, listener: HttpCallBack) {
        // This overload filters Expenses by applier, contract, a bgn-to-due range given as Long
        // values, and an offset. The next overload filters by status and department instead, and
        // both post to the same operation.
        val map = LinkedHashMap<String, Any>()
        map["applier"] = applier
        map["contract"] = contract
        map["bgn"] = bgn
        map["due"] = due
        map["offset"] = offset
        postBaseParameter("Expenses", map, 1, listener)
    }

    fun getExpenses( status: Int, department: Int, offset: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["status"] = status
        map["department"] = department
        map["offset"] = offset
        postBaseParameter("Expenses", map, 1, listener)
    }

    fun payExpense( id: Int,files:String,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
       // files travels as one string alongside the record id.
       map["files"] = files
        postBaseParameter("PayExpense", map, 1, listener)
    }
}
