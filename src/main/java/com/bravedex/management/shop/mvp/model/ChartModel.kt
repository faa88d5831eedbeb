package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

/**
 * Figures for the home page charts.
 */
class ChartModel : BaseModel() {

    /**
     * Shop counts and areas by shop type (StatShopTypes). A pull-to-refresh request is tagged 1,
     * the first load 0.
     */
    fun getHomeChartData(isRefresh: Boolean, listener: HttpCallBack) {
        postBaseParameter("StatShopTypes", if (isRefresh) 1 else 0, listener)
    }

    /**
     * Project overview for a period and project type (ContractOverview).
     */
    fun getHomeChartData(bgn: String, due: String, type: Int, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>("bgn" to bgn, "due" to due, "type" to type)
        postBaseParameter("ContractOverview", params, 1, listener)
    }
}
