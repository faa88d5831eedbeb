/*
 * Fetches or removes one work report by reportId; the fetched report goes to showWorkReport, and
 * removal answers with removeSuccess.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.WorkReportEntity

/**
 * 工作汇报详情
 */
interface WorkReportsDetailsContract {

    interface View {
        fun showWorkReport(workReport: WorkReportEntity)
        fun removeSuccess()
    }

    interface Presenter {
        fun getWorkReport(reportId: Int)
        fun removeWorkReport(reportId: Int)
    }
}
