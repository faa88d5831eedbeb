/*
 * Wraps each shop, staff, brand, focus and patrol-report operation as one call to the inherited
 * postBaseParameter. Each call names a fixed action string and passes an integer and the caller's
 * HttpCallBack straight through. Most methods build an insertion-ordered LinkedHashMap from their
 * arguments, while the rest forward a map built by the caller untouched. No state is kept between
 * calls and every method returns nothing, so any result reaches the caller only through the
 * listener it supplied.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

class ShopModel : BaseModel() {
    /**
     * 查询是否可以开店
     */
    fun canOpenShop(id: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        // canOpenShop and canCloseShop send the same single id key and differ only in action name,
        // so the same id can be checked here before calling openShop or closeShop.
        postBaseParameter("CanOpenShop", params, 1, listener)
    }

    /**
     * 查询是否可以关店
     */
    fun canCloseShop(id: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["id"] = id
        postBaseParameter("CanCloseShop", params, 1, listener)
    }

    /**
     * 开店
     */
    fun openShop(id: Int, date: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        // LinkedHashMap iterates in insertion order, so date precedes id in this request;
        // closeShop builds the same two keys in the same order.
        params["date"] = date
        params["id"] = id
        postBaseParameter("OpenShop", params, 1, listener)
    }

    /**
     * 关店
     */
    fun closeShop(id: Int, date: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["date"] = date
        params["id"] = id
        postBaseParameter("CloseShop", params, 1, listener)
    }

    /**
     * 获取客户的所有门店
     */
    fun getShops(name: String, city: Int, code: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params["name"] = name
        params["city"] = city
        params["code"] = code
        // This overload fixes offset at -1, while the no-argument getShops sends 0; a caller
        // needing any other offset has to use the map overload.
        params["offset"] = -1

        postBaseParameter("ChainShops", params, 1, listener)
    }

    /**
     * 获取客户的所有门店
     */
    fun getShops(listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        // Every value here is fixed: zone, brand and offset are 0 and name is an empty string, so
        // this call carries no criteria from the caller.
        params["zone"] = 0
        params["brand"] = 0
        params["offset"] = 0
        params["name"] = ""

        postBaseParameter("ChainShops", params, 1, listener)
    }


    /**
     * 按给定参数获取客户的门店
     */
    fun getShops(params: Map<String, Any>, listener: HttpCallBack) {
        // The caller's map is forwarded as is, with no default keys such as offset added, unlike
        // the other two getShops overloads.
        postBaseParameter("ChainShops", params, 1, listener)
    }

    /**
     * 我的关注门店
     */
    fun getFocusedShops(params: MutableMap<String, Any>, listener: HttpCallBack) {
        // Passes 2 as the integer argument, where every other call in this class passes 1; the map
        // is not modified here despite its mutable type.
        postBaseParameter("FocusedShops", params, 2, listener)
    }

    /**
     * 获取代理商下的所有门店
     */
    fun getAgentChainShops(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("AgentChainShops", params, 1, listener)
    }

    /**
     * 获取某个门店
     */
    fun getShop(shopId: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["id"] = shopId
        postBaseParameter("ChainShop", param, 1, listener)
    }

    /**
     * 新增门店
     */
    fun newShop(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewChainShop", params, 1, listener)
    }

    /**
     * 修改门店
     */
    fun setShop(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetChainShop", params, 1, listener)
    }

    /**
     * 获取门店业务员
     */
    fun getShopSalesmen(shop: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["shop"] = shop
        postBaseParameter("ShopSalesmen", param, 1, listener)
    }

    /**
     * 移除门店业务员
     */
    fun removeShopSalesmen(shop: Int, users: String, permanent: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["shop"] = shop
        // users travels as one string value, so any list of users is encoded by the caller before
        // this call; permanent is forwarded unchanged.
        param["users"] = users
        param["permanent"] = permanent
        postBaseParameter("RemoveSalesman", param, 1, listener)
    }

    /**
     * 设置门店店长
     */
    fun setShopManager(shop: Int, user: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["shop"] = shop
        param["user"] = user
        postBaseParameter("SetShopManager", param, 1, listener)
    }

    /**
     * 获取我管理的品牌
     */
    fun getMyBrands(listener: HttpCallBack) {
        // Uses the postBaseParameter overload without a parameter map, so only the action name and
        // the integer are passed.
        postBaseParameter("MyBrands", 1, listener)
    }

    /**
     * 关注门店
     */
    fun focusShops(shops: String, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        // focusShops and unFocusShops send the same single shops key, so the same string can be
        // passed to undo a focus.
        param["shops"] = shops
        postBaseParameter("FocusShops", param, 1, listener)
    }

    /**
     * 取消关注门店
     */
    fun unFocusShops(shops: String, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["shops"] = shops
        postBaseParameter("UnfocusShops", param, 1, listener)
    }

    /**
     * 获取查店报告列表
     */
    fun getPatrolReports(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("PatrolReports", params, 1, listener)
    }

    /**
     * 获取整改督察报告列表
     */
    fun getPatrolReportings(params: Map<String, Any?>, listener: HttpCallBack) {
        // This is the only method in this class whose map type admits null values, so nulls placed
        // by the caller are forwarded too.
        postBaseParameter("PatrolReportings", params, 1, listener)
    }

    /**
     * 获取查店报告内容
     */
    fun getPatrolReport(id: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["id"] = id
        postBaseParameter("PatrolReport", param, 1, listener)
    }

    /**
     * 删除查店报告
     */
    fun removePatrolReport(id: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["id"] = id
        postBaseParameter("RemovePatrolReport", param, 1, listener)
    }

    /**
     * 新建查店报告
     */
    fun newPatrolReport(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("NewPatrolReport", params, 1, listener)
    }

    /**
     * 修改查店报告
     */
    fun setPatrolReport(params: MutableMap<String, Any>, listener: HttpCallBack) {
        postBaseParameter("SetPatrolReport", params, 1, listener)
    }

    /**
     * 获取品牌版块列表
     */
    fun getBrandVersions(brand: Int, listener: HttpCallBack) {
        val param = LinkedHashMap<String, Any>()
        param["brand"] = brand
        postBaseParameter("BrandVersions", param, 1, listener)
    }

}
