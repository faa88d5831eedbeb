/*
 * Fetches three paged lists through one ApplyModel and hands each to the attached view: workflow
 * entries, approval entries and copied-application beans. Each method passes the caller's offset
 * straight to the model. When the listener's success callback fires, it forwards the list
 * unchanged. The class keeps no state beyond the model, so the three calls can run in any order.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ApprovalEntity
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.entity.base.CcApplyBean
import com.bravedex.management.shop.mvp.contract.MyApplyContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class MyApplyPresenter : BasePresenter<MyApplyContract.View>(), MyApplyContract.Presenter {
    private var applyModel = ApplyModel()
    /**
     * If mView is null when the response arrives, the safe call drops the list silently instead of
     * failing.
     */
    override fun getMyApplys(offset: Int) {
        applyModel.getMyApply(offset, object : OnHttpEntitysListener<WorkFlowEntity>() {
            override fun onSucceed(tag: Any?, list: List<WorkFlowEntity>) {
                mView?.onShowMyApply(list)
            }

        })
    }

    override fun getApproveds(offset: Int) {
        applyModel.getApproveds(offset, object : OnHttpEntitysListener<ApprovalEntity>() {
            override fun onSucceed(tag: Any?, list: List<ApprovalEntity>) {
                mView?.onShowApproval(list)
            }

        })
    }

    override fun getApprovalCopies(offset: Int) {
        applyModel.getApprovalCopies(offset, object : OnHttpEntitysListener<CcApplyBean>() {
            override fun onSucceed(tag: Any?, list: List<CcApplyBean>) {
                mView?.onShowCCApply(list)
            }

        })
    }

}
