/*
 * Declares a view that receives a list of acceptance reports and a presenter that requests them by
 * contract, status and pop.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.AcceptanceReportEntity

interface AcceptanceReportsContract {


    interface View {

        fun showAcceptanceReports(list: List<AcceptanceReportEntity>)

    }

    interface Presenter {

        fun getAcceptanceReports(contract: Int, status: Int, pop: Int)

    }

}
