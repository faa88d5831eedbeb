/*
 * Drives a single acceptance report screen: it loads the report, lists its comments, posts and
 * deletes comments, and removes the report, each by one call on a shared AcceptanceReportModel.
 * Every method passes its arguments straight to the model with an anonymous listener. On success
 * it forwards the parsed entity, the list or a bare signal to mView. The calls are independent and
 * need no order. Nothing here reacts to a failure, as only the success callbacks are overridden.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.mvp.contract.AcceptanceReportDetailsContract
import com.bravedex.management.shop.mvp.model.AcceptanceReportModel

class AcceptanceReportDetailsPresenter : BasePresenter<AcceptanceReportDetailsContract.View>(), AcceptanceReportDetailsContract.Presenter {

    /**
     * One model instance serves all five requests; it is created with the presenter and is not
     * reassigned anywhere, though declared var.
     */
    private var acceptanceReportModel = AcceptanceReportModel()
    override fun getReportDetails(id: Int, owner: Int) {
        acceptanceReportModel.getAcceptanceReport(id, owner, object : OnHttpEntityListener<AcceptanceReportEntity>() {
            override fun onSucceed(tag: Any?, bean: AcceptanceReportEntity) {
                mView?.showReportDetails(bean)
            }
        })
    }

    override fun commentAcceptanceReport(id: String, receiver: String, content: String, owner: Int) {
        acceptanceReportModel.commentAcceptanceReport(id, receiver, content, owner, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.commentSuccess()
            }
        })
    }

    /**
     * what goes both into the model request and back to showCommentList with the result, so the
     * view can match each list to the call that asked for it.
     */
    override fun getCommentList(workReport: String, what: Int, owner: Int) {
        acceptanceReportModel.commentList(workReport, what, owner, object : OnHttpEntitysListener<CommentEntity>() {
            override fun onSucceed(tag: Any?, commentsBeans: List<CommentEntity>) {
                mView?.showCommentList(commentsBeans, what)
            }
        })
    }

    /**
     * On success the view gets only deleteCommentSuccess with no refreshed list; reloading the
     * comments takes a separate getCommentList call.
     */
    override fun deleteLogComment(workReport: Int, id: String, owner: Int) {
        acceptanceReportModel.deleteLogComment(workReport, id, owner, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteCommentSuccess()
            }
        })
    }

    override fun removeAcceptanceReport(id: Int, owner: Int) {
        acceptanceReportModel.removeAcceptanceReport(id, owner, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.removeSuccess()
            }
        })
    }

}
