/*
 * Loads the list of store display-inspection reports. getPatrolReports forwards a caller-built
 * filter map to ShopModel unchanged and, on success, passes the parsed PatrolReportEntity list to
 * onShowPatrolReports. No paging state or other state is kept here.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.bravedex.management.shop.mvp.contract.DisplayInspectionContract
import com.bravedex.management.shop.mvp.model.ShopModel

/**
 * 门店陈列巡检的实现
 */
class DisplayInspectionPresenter : BasePresenter<DisplayInspectionContract.View>(), DisplayInspectionContract.Presenter {

    private val mShopModel = ShopModel()
    override fun getPatrolReports(params: Map<String, Any>) {
        mShopModel.getPatrolReports(params, object : OnHttpEntitysListener<PatrolReportEntity>() {
            override fun onSucceed(tag: Any?, list: List<PatrolReportEntity>) {
                mView?.onShowPatrolReports(list)
            }
        })
    }
}
