/*
 * Declares the patrol report details screen: loading a report, listing, posting and deleting its
 * comments, and removing the report. It has the same shape as the acceptance report details
 * contract but has no owner argument, and showCommentList takes a what value of the same type as
 * getCommentList.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.entity.PatrolReportEntity

interface DisplayInspectionDetailsContract {

    interface View {
        fun onShowReportDetails(report: PatrolReportEntity)
        fun showCommentList(commentsBeans: List<CommentEntity>, what: Int)
        fun onRemoveSuccess()

        fun commentSuccess()
        fun deleteCommentSuccess()
    }

    interface Presenter {
        fun getReportDetails(id: Int)
        fun getCommentList(workReport: String, what: Int)
        fun deleteLogComment(workReport: Int, id: String)
        fun commentAcceptanceReport(id: String, receiver: String, content: String)
        fun removeReport(id: Int)
    }

}
