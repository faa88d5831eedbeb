/*
 * Sends sales-target and performance requests through the inherited postBaseParameter, with the
 * fixed value 1 and the caller's callback. Three getters build small maps that pair a year string
 * with a zone, parent or shop id. The setters and report queries forward the caller's mutable map
 * untouched, so keys such as zone, year, amount, parent and plans must already be filled in.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

/**
 * The class holds no state. Each method is a single independent request, so the methods can be
 * called in any order.
 */
class SalesModel : BaseModel() {

    //获取目标任务/目标任务分页
    fun getZoneTarget( year : String , parent: Int ,listener: HttpCallBack){
        val linkedMap = LinkedHashMap<String, Any>()
        // year is a String and is sent exactly as passed, without parsing.
        linkedMap["year"] = year
        linkedMap["parent"] = parent
        postBaseParameter("SubZonesSalesPlan",linkedMap,1,listener)
    }

    //设置年度目标
    /*
    zone	部门id
    year	年份
    amount	年度目标
     */
    fun setYearTarget(params : MutableMap<String, Any>,listener: HttpCallBack){
        // Nothing is checked here, so a map without amount or zone is still posted.
        postBaseParameter("NewShopYearlySalesPlan",params,1,listener)
    }

    //设置月度分解目标
    /*
    year	年份
    parent	父渠道id
    plans		月度目标
     */
    fun setMonthTarget(params : MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("BreakDownYearlySalesPlan",params,1,listener)
    }

    //获取渠道任务/目标任务列表
    fun getShopsSalesPlan( year : String , zone: Int ,listener: HttpCallBack){
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["year"] = year
        // This has the same year-plus-id shape as getZoneTarget, but the id goes under the key
        // zone instead of parent.
        linkedMap["zone"] = zone
        postBaseParameter("ShopsSalesPlan",linkedMap,1,listener)
    }

    //获取渠道业绩/目标业绩
    fun getShopYearlyPerformance( year : String , shop: Int ,listener: HttpCallBack){
        val linkedMap = LinkedHashMap<String, Any>()
        linkedMap["year"] = year
        linkedMap["shop"] = shop
        // Although the method is named getShopYearlyPerformance, it posts year and shop to the
        // ShopYearlySalesPlan endpoint.
        postBaseParameter("ShopYearlySalesPlan",linkedMap,1,listener)
    }

    //渠道排名
    fun getShopRanking(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("ShopRanking",params,1,listener)
    }

    //获取业绩汇总
    fun getPerformanceReport(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("PerformanceReport",params,1,listener)
    }

    //获取渠道业绩汇总
    fun getShopPerformanceReport(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("ShopPerformanceReport",params,1,listener)
    }

    //根据部门号获取某天的战报
    fun getDailyPerformance(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("DailyPerformance",params,1,listener)
    }

    //根据部门号获取某月的战报(月份以及部门id)
    fun getMonthlyPerformance(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("MonthlyPerformance",params,1,listener)
    }

    //获取渠道某天的战报
    fun getShopDailyPerformance(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("ShopDailyPerformance",params,1,listener)
    }

    //获取渠道某月的战报
    fun getShopMonthlyPerformance(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("ShopMonthlyPerformance",params,1,listener)
    }

    //获取业务员销售额
    fun getSalesmenSalesAmount(params: MutableMap<String, Any>,listener: HttpCallBack){
        postBaseParameter("SalesmenSalesAmount",params,1,listener)
    }
}
