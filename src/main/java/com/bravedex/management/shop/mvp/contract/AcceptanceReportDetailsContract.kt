/*
 * Declares the view and presenter sides of an acceptance report details screen. Every presenter
 * request (load details, list comments, post a comment, delete a comment, remove the report) takes
 * an owner argument. The view has one callback per kind of result, and showCommentList gets a what
 * value of the same type as the one passed to getCommentList.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.CommentEntity

interface AcceptanceReportDetailsContract {

    interface View {
        fun showReportDetails(bean: AcceptanceReportEntity)
        fun showCommentList(commentsBeans: List<CommentEntity>, what: Int)
        fun removeSuccess()

        fun commentSuccess()

        fun deleteCommentSuccess()
    }

    interface Presenter {
        fun getCommentList(workReport: String, what: Int, owner: Int)

        fun deleteLogComment(workReport: Int, id: String, owner: Int)

        fun removeAcceptanceReport(id: Int, owner: Int)

        fun commentAcceptanceReport(id: String, receiver: String, content: String, owner: Int)

        fun getReportDetails(id: Int, owner: Int)

    }

}
