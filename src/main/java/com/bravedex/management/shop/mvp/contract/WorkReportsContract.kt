/*
 * getWorkReports takes only an offset; reports arrive as a MutableList through showWorkReports.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.WorkReportEntity

interface WorkReportsContract {
    interface View {
        fun showWorkReports(reports: MutableList<WorkReportEntity>)
    }

    interface Presenter {
        fun getWorkReports(offset: Int)
    }
}
