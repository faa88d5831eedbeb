/*
 * Loads a single work report by its id through WorkReportModel and, on success, hands the
 * WorkReportEntity to the view for display.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.WorkReportEntity
import com.bravedex.management.shop.mvp.contract.WorkReportsDetailsContract
import com.bravedex.management.shop.mvp.model.WorkReportModel

class WorkReportsDetailsPresenter : BasePresenter<WorkReportsDetailsContract.View>(), WorkReportsDetailsContract.Presenter {

    private var workReportModel: WorkReportModel = WorkReportModel()

    override fun getWorkReport(reportId: Int) {
        // The safe call on mView drops the result if the view has detached before the response
        // arrives.
        workReportModel.getWorkReport(reportId,object :OnHttpEntityListener<WorkReportEntity>(){
            override fun onSucceed(tag: Any?, bean: WorkReportEntity) {
                mView?.showWorkReport(bean)
            }

        })
    }

    override fun removeWorkReport(reportId: Int) {

    }

}
