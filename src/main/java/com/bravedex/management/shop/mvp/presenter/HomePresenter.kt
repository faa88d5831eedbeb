/*
 * Feeds the home screen with a shop list, shop statistics for a chart, an event count and a
 * pending-task mark. Each method calls one model and forwards the result to one view method. The
 * calls share no state and can be made in any order. The shop-list and chart requests also
 * override onComplete, so they end the view's refresh state apart from onSucceed.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopStatisticsEntity
import com.bravedex.management.shop.mvp.contract.HomeContract
import com.bravedex.management.shop.mvp.model.ChartModel
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.mvp.model.TaskModel

/**
 * 首页
 */
class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {

    private var mShopModel: ShopModel = ShopModel()

    private var mChartModel: ChartModel = ChartModel()

    private var mTaskModel: TaskModel = TaskModel()

    private var mNotificationModel: NotificationModel = NotificationModel()

    override fun getShopList() {
        val params = mutableMapOf<String, Any>()
        // Only the first page is requested, at offset 0.
        params["offset"] = 0

        mShopModel.getShops(params, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ShopEntity>) {
                mView?.onShowShopList(list)
            }

            override fun onComplete(tag: Any?) {
                // super.onComplete runs first so the base listener's completion handling is kept
                // before the refresh view is hidden.
                super.onComplete(tag)
                mView?.onHideRefreshView()
            }
        })
    }

    override fun getStatShopTypes(isRefresh: Boolean) {
        mChartModel.getHomeChartData(isRefresh, object : OnHttpEntitysListener<ShopStatisticsEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ShopStatisticsEntity>) {
                mView?.onShowShopStatistics(list)
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Only a load started as a refresh ends the chart refresh; a plain load leaves the
                // chart's refresh state alone.
                if (isRefresh) {
                    mView?.chartRefreshCompleted()
                }
            }
        })
    }

    override fun geEventNumbers() {
        mNotificationModel.getMyEventNumbers(object : OnHttpEntityListener<Int>() {
            override fun onSucceed(tag: Any?, number: Int) {
                mView?.onShowEventNumber(number)
            }
        })
    }

    override fun checkTasks() {
        mTaskModel.hasMyTasks(object : OnHttpEntityListener<Int>() {
            override fun onSucceed(tag: Any?, result: Int) {
                // The task count becomes a flag: 3 shows the mark, while 0 or a negative count
                // hides it.
                mView?.onShowTaskMark(result > 0)
            }
        })
    }
}
