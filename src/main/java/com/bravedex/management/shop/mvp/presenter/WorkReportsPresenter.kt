/*
 * Loads work reports starting from the given offset through WorkReportModel and passes the
 * returned list to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.WorkReportEntity
import com.bravedex.management.shop.mvp.contract.WorkReportsContract
import com.bravedex.management.shop.mvp.model.WorkReportModel

class WorkReportsPresenter : BasePresenter<WorkReportsContract.View>(), WorkReportsContract.Presenter {

    private var workReportModel: WorkReportModel = WorkReportModel()

    /**
     * The offset is forwarded unchanged; this presenter keeps no paging position, so the caller
     * must track and advance it.
     */
    override fun getWorkReports(offset: Int) {
        workReportModel.getWorkReports(offset,object :OnHttpEntitysListener<WorkReportEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<WorkReportEntity>) {
                mView?.showWorkReports(list)
            }

        })
    }
}
