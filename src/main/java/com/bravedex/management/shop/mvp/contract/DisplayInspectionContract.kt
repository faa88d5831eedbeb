/*
 * Declares loading patrol reports from a parameter map and a view that shows them as a list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.PatrolReportEntity

interface DisplayInspectionContract {

    interface View {
        fun onShowPatrolReports(reports: List<PatrolReportEntity>)
    }

    interface Presenter {
        fun getPatrolReports(params: Map<String, Any>)
    }

}
