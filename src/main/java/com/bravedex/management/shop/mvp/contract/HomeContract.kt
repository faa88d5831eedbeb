/*
 * Couples four Presenter requests with six View callbacks; two callbacks take nullable lists, so
 * implementers must handle null as well as an empty list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopStatisticsEntity

interface HomeContract {
    interface View {
        fun onShowEventNumber(number: Int)
        fun onShowShopList(shops: List<ShopEntity>?)
        fun onShowTaskMark(show: Boolean)
        fun chartRefreshCompleted()
        fun onShowShopStatistics(statistics: List<ShopStatisticsEntity>?)
        fun onHideRefreshView()
    }

    interface Presenter {
        fun getShopList()
        fun geEventNumbers()
        fun checkTasks()
        /**
         * Only this request takes an argument; the other three Presenter requests take none.
         */
        fun getStatShopTypes(isRefresh: Boolean)
    }
}
