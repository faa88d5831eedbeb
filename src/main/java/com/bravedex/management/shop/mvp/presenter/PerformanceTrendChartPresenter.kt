/*
 * Loads daily or monthly performance figures for a trend chart through SalesModel, either for a
 * shop or for sales. Two listeners are built once and reused: one sends results to
 * showDailyPerformances and the other to showMonthlyPerformances. Both carry a
 * DailyPerformanceEntity.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.DailyPerformanceEntity
import com.bravedex.management.shop.mvp.contract.PerformanceTrendChartContract
import com.bravedex.management.shop.mvp.model.SalesModel

class PerformanceTrendChartPresenter : BasePresenter<PerformanceTrendChartContract.View>(), PerformanceTrendChartContract.Presenter {
    private val salesModel = SalesModel()

    private val dailyPerformanceHttpCall = object : OnHttpEntityListener<DailyPerformanceEntity>() {
        override fun onSucceed(tag: Any?, bean: DailyPerformanceEntity) {
            mView?.showDailyPerformances(bean)
        }
    }

    private val monthPerformanceHttpCall = object : OnHttpEntityListener<DailyPerformanceEntity>() {
        override fun onSucceed(tag: Any?, bean: DailyPerformanceEntity) {
            mView?.showMonthlyPerformances(bean)
        }
    }

    /**
     * The shop report is chosen by whether the "shop" key is present, not by its value. A map
     * holding "shop" goes to getShopDailyPerformance, and any map without it goes to
     * getDailyPerformance. Both answers reach the same daily listener.
     */
    override fun getDailyPerformance(params: MutableMap<String, Any>) {
        if (params.containsKey("shop")) {
            //获取门店日报
            salesModel.getShopDailyPerformance(params, dailyPerformanceHttpCall)

        } else {
            //获取销售日报
            salesModel.getDailyPerformance(params, dailyPerformanceHttpCall)
        }
    }

    /**
     * Monthly requests branch on the same "shop" key and share monthPerformanceHttpCall, so
     * monthly results also arrive as a DailyPerformanceEntity.
     */
    override fun getMonthlyPerformance(params: MutableMap<String, Any>) {
        if (params.containsKey("shop")) {
            //获取门店月报
            salesModel.getShopMonthlyPerformance(params, monthPerformanceHttpCall)

        } else {
            //获取销售月报
            salesModel.getMonthlyPerformance(params, monthPerformanceHttpCall)
        }
    }
}
