/*
 * Fetches chart data for the project overview: getProjectOverview passes bgn, due and type
 * unchanged to ChartModel.getHomeChartData and forwards the parsed entity to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProjectOverview2Entity
import com.bravedex.management.shop.mvp.contract.ProjectOverviewContract
import com.bravedex.management.shop.mvp.model.ChartModel

class ProjectOverviewPresenter : BasePresenter<ProjectOverviewContract.View>(),
    ProjectOverviewContract.Presenter {

    private val mChartModel = ChartModel()


    override fun getProjectOverview(bgn: String, due: String, type: Int) {
        mChartModel.getHomeChartData(bgn, due, type, object :
            OnHttpEntityListener<ProjectOverview2Entity>() {
            // Only success is forwarded, and when mView is null the result is dropped without
            // error.
            override fun onSucceed(tag: Any?, bean: ProjectOverview2Entity) {
                mView?.onShowProjectOverview(bean)
            }
        })
    }
}
