/*
 * Wraps the announcement endpoints. Each method either passes the caller's map through or builds
 * an insertion-ordered map from ids and offsets, then hands it with a ServerApi name and the tag 1
 * to BaseModel.postBaseParameter. The reply comes back through the given HttpCallBack. Listing and
 * creating take a ready map; reading, removal and the receipt calls build theirs. The receipt
 * calls pair an announcement id with a page offset, a shop id, or both.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.norbemex.baselibrary.constants.ServerApi
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * 公告: announcement lists, details, removal, and the shops' receipts (回执) to one announcement.
 */
class ArticleModel : BaseModel() {

    fun getArticles(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter(ServerApi.GET_ARTICLES, params, 1, listener)
    }

    fun getShopArticles(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter(ServerApi.GET_SHOP_ARTICLES, params, 1, listener)
    }

    fun getArticle(id: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        postBaseParameter(ServerApi.GET_ARTICLE, params, 1, listener)
    }

    fun newArticle(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter(ServerApi.NEW_ARTICLE, params, 1, listener)
    }

    fun removeArticle(id: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        postBaseParameter(ServerApi.REMOVE_ARTICLE, params, 1, listener)
    }

    /**
     * 未提交回执的门店
     */
    fun getUnreportedShops(article: Int, offset: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["article"] = article
        // Paged from offset, the same way in both the unreported-shop and reported-receipt lists.
        params["offset"] = offset
        postBaseParameter(ServerApi.UNREPORTED_SHOPS, params, 1, listener)
    }

    /**
     * 已提交的回执
     */
    fun getReportedReports(article: Int, offset: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["article"] = article
        params["offset"] = offset
        postBaseParameter(ServerApi.REPORTED_REPORTS, params, 1, listener)
    }

    /**
     * 一个门店对该公告的回执
     */
    fun getWorkReportByArticle(shop: Int, article: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        // Both ids are needed: the pair picks one shop's receipt to one announcement.
        params["shop"] = shop
        params["article"] = article
        postBaseParameter(ServerApi.GET_WORK_REPORT_BY_ARTICLE, params, 1, listener)
    }

    /**
     * 催促门店提交回执
     */
    fun pleaseReply(article: Int, shop: Int, name: String?, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any?>()
        params["article"] = article
        params["shop"] = shop
        // A null name is sent as an empty string, so the request always carries a name key.
        params["name"] = name ?: ""
        postBaseParameter(ServerApi.PLEASE_REPLY, params, 1, listener)
    }
}
