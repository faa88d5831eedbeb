/*
 * Drives a work-log detail screen: loading one log and its comments, deleting the log or a
 * comment, commenting, liking and forwarding. Each action is a single LogModel call whose success
 * callback notifies the view through a matching method. The view therefore decides whether to
 * reload after a change. The owner value is passed through unchanged to every request.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.mvp.contract.LogDetailsContract
import com.bravedex.management.shop.mvp.model.LogModel

class LogDetailsPresenter : BasePresenter<LogDetailsContract.View>(), LogDetailsContract.Presenter {

    private var logModel: LogModel = LogModel()

    override fun getLog(logId: Int, owner: Int) {
        // The Int id becomes a String here and in getCommentList and deleteLogComment, because
        // those LogModel methods take the id as text. deleteLog and the workreport id stay Int.
        logModel.getWorkReport(logId.toString(), owner, object : OnHttpEntityListener<ProjectLogEntity>() {
            override fun onSucceed(tag: Any?, bean: ProjectLogEntity) {
                mView?.showLog(bean)
            }
        })
    }

    override fun deleteLog(logId: Int, owner: Int) {
        logModel.deleteLog(logId, owner, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteLogSuccess()
            }
        })
    }

    override fun getCommentList(id: Int, owner: Int) {
        logModel.commentList(id.toString(), owner, object : OnHttpEntitysListener<CommentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<CommentEntity>) {
                mView?.showComments(list)
            }
        })
    }

    override fun commentLog(id: String, receiver: String, content: String, owner: Int) {
        // Only commentLog builds its listener with true; every other call in this class uses the
        // default constructor.
        logModel.commentLog(id, receiver, content, owner, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.commentSuccess()
            }
        })
    }

    override fun deleteLogComment(workreport: Int, commentId: Int, owner: Int) {
        logModel.deleteLogComment(workreport, commentId.toString(), owner, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteLogCommentSuccess()
            }
        })
    }

    override fun likeLog(id: String, owner: Int) {
        // The reply data is ignored, so the view learns only that the like succeeded.
        logModel.likeLog(id, owner, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.likeSuccess()
            }

        })
    }

    override fun forwardLog(id: String, owner: Int) {
        logModel.forwardLog(id, owner, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.forwardedSuccess()
            }

        })
    }
}
