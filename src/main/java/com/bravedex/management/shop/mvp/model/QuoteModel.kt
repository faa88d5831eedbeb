/*
 * Builds request maps for quote (Agreement) endpoints, comments, files and income or outlay
 * queries, and posts each through the inherited postBaseParameter with the fixed value 1 and the
 * caller's callback. getQuoteDetail and getQuote call the same endpoint with the same id and step
 * 1, and differ only in one extra flag. List methods forward the caller's mutable map as is, while
 * single-record methods build a new map from their arguments.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 报价相关model
 */
class QuoteModel : BaseModel() {
    //获取跟进详情
    fun getQuoteDetail(id : Int,listener: HttpCallBack) {
        //根据合作id获取项目基本信息
        val quoeRequest = LinkedHashMap<String, Any>()
        quoeRequest["id"] = id
        quoeRequest["step"] = 1
        // The simple flag is what separates this request from getQuote, which sends pop = 1
        // instead, on the same endpoint and with the same id.
        quoeRequest["simple"] = 1

        postBaseParameter("Agreement", quoeRequest, 1, listener)
    }

    fun getQuote(id : Int,listener: HttpCallBack) {
        //根据合作id获取项目基本信息
        val quoeRequest = LinkedHashMap<String, Any>()
        quoeRequest["id"] = id
        quoeRequest["step"] = 1
        quoeRequest["pop"] = 1

        postBaseParameter("Agreement", quoeRequest, 1, listener)
    }
    //获取报价列表
    fun getQuotes(params: MutableMap<String, Any>, listener: HttpCallBack) {
        // The map is forwarded unchanged, so paging and filter keys are the caller's
        // responsibility.
        postBaseParameter("Agreements", params, 1, listener)
    }

    //获取订单对应账目日志
    fun getOrderQuotes(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("OrderAgreements", params, 1, listener)
    }
    /*
    获取报价中的详细附件
    id 报价id
     */
    fun getQuoteFiles(id: Int,listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["id"] = id

        postBaseParameter("AgreementFiles", linkedMap, 1, listener)
    }

    /*
获取报价评论
参数：
agreement 报价id
quotation
     */
    fun getAgreementComments(agreement: Int, quotation: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["agreement"] = agreement
        // quotation is always sent as the second key. It has no default value and must be supplied
        // by the caller.
        linkedMap["quotation"] = quotation
        postBaseParameter("AgreementComments", linkedMap, 1, listener)
    }

    /*
    积分执行页获取收益或支出
     */
    fun getContractsIncome(listener: HttpCallBack) {
        // No parameter map is built here; only the endpoint name, 1 and the listener are passed.
        postBaseParameter("ContractsIncome", 1, listener)
    }

    /*
    积分执行页获取销账数据
     */
    fun getShopsOutlay(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ShopsOutlay", params, 1, listener)
    }

    /*
    积分执行页获取支出数据
     */
    fun getAgreementsOutlay(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AgreementsOutlay", params, 1, listener)
    }

    /*
    报价详情页面进行评论
    agreement	报价id
    quotation
    comment		评论内容
    files		渠道id串
     */
    fun addAgreementComments(agreement: Int, quotation: Int, comment: String, files: String, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["agreement"] = agreement
        linkedMap["quotation"] = quotation
        linkedMap["comment"] = comment
        // files is passed as one String, exactly as the caller builds it. It is not split or
        // validated here.
        linkedMap["files"] = files
        postBaseParameter("CommentAgreement", linkedMap, 1, listener)
    }

    /*
    设置渠道装修费用
    params:
    shop	渠道id
    amount	装修费用
     */
    fun SetShopDecorationAmount(shop: Int, amount: String, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["shop"] = shop
        // amount is sent as a String, so any number formatting has to happen before the call.
        linkedMap["amount"] = amount
        postBaseParameter("SetShopDecorationAmount", linkedMap, 1, listener)
    }

    /*
    已提交的合作
     */
    fun getMyQuotes(offset: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["offset"] = offset
        postBaseParameter("MyAgreements", linkedMap, 1, listener)
    }

    /*
    需要审核的合作
     */
    fun getApprovalQuotes(offset: Int, listener: HttpCallBack) {
        val linkedMap = LinkedHashMap<String, Any>()
        // This takes the same single offset key as getMyQuotes; only the endpoint differs.
        linkedMap["offset"] = offset
        postBaseParameter("ApprovalAgreements", linkedMap, 1, listener)
    }

}
