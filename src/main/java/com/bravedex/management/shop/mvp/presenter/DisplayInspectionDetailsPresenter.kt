/*
 * Handles a display-inspection report screen. ShopModel loads and deletes the report itself, while
 * AcceptanceReportModel lists, posts and deletes its comments. Every method sends one asynchronous
 * request and answers the view only on success, through its own callback. The what value given to
 * getCommentList is sent with the request and handed back with the list, so the view can tell
 * which comment request a result belongs to.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.bravedex.management.shop.mvp.contract.DisplayInspectionDetailsContract
import com.bravedex.management.shop.mvp.model.AcceptanceReportModel
import com.bravedex.management.shop.mvp.model.ShopModel

/**
 * 陈列巡检的详情实现
 */
class DisplayInspectionDetailsPresenter : BasePresenter<DisplayInspectionDetailsContract.View>(), DisplayInspectionDetailsContract.Presenter {

    private var mShopModel = ShopModel()

    private var acceptanceReportModel = AcceptanceReportModel()

    override fun getReportDetails(id: Int) {
        mShopModel.getPatrolReport(id, object : OnHttpEntityListener<PatrolReportEntity>() {
            override fun onSucceed(tag: Any?, bean: PatrolReportEntity) {
                mView?.onShowReportDetails(bean)
            }
        })
    }

    override fun removeReport(id: Int) {
        mShopModel.removePatrolReport(id, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onRemoveSuccess()
            }
        })
    }

    /**
     * 获取所有评论
     *
     * @param workReport 巡店的id
     */
    override fun getCommentList(workReport: String, what: Int) {
        acceptanceReportModel.commentDisplayList(workReport, what, object : OnHttpEntitysListener<CommentEntity>() {
            override fun onSucceed(tag: Any?, list: List<CommentEntity>) {
                // what is captured from the enclosing call, so each reply carries the value of the
                // request that produced it, even when several requests are in flight.
                mView?.showCommentList(list, what)
            }
        })
    }

    /**
     * 评论
     *
     * @param id       陈列的id
     * @param receiver 评论的接收者
     * @param content  评论的内容
     */
    override fun commentAcceptanceReport(id: String, receiver: String, content: String) {
        acceptanceReportModel.commentDisplayReport(id, receiver, content, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.commentSuccess()
            }
        })
    }

    /**
     * 删除评论
     *
     * @param id   评论的id
     */
    override fun deleteLogComment(workReport: Int, id: String) {
        // Both the report id (an Int) and the comment id (a String) are sent. The view receives no
        // data back, only deleteCommentSuccess.
        acceptanceReportModel.deleteDisplayComment(workReport, id, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteCommentSuccess()
            }
        })
    }
}
