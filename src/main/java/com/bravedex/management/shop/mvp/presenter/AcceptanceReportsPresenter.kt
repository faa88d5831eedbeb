/*
 * Loads a list of acceptance reports: getAcceptanceReports passes its three filters to an
 * AcceptanceReportModel and hands the parsed list unchanged to mView.showAcceptanceReports.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.mvp.contract.AcceptanceReportsContract
import com.bravedex.management.shop.mvp.model.AcceptanceReportModel

class AcceptanceReportsPresenter : BasePresenter<AcceptanceReportsContract.View>(), AcceptanceReportsContract.Presenter {

    private var acceptanceReportModel = AcceptanceReportModel()

    /**
     * contract, status and pop go to the model as given, with no checks or defaults here; if mView
     * is null when the reply arrives, the list is dropped.
     */
    override fun getAcceptanceReports(contract: Int, status: Int, pop: Int) {
        acceptanceReportModel.getAcceptanceReports(contract, status, pop, object : OnHttpEntitysListener<AcceptanceReportEntity>() {
            override fun onSucceed(tag: Any?, list: List<AcceptanceReportEntity>) {
                mView?.showAcceptanceReports(list)
            }
        })
    }
}
