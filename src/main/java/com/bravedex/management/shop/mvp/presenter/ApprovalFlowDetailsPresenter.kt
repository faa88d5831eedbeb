/*
 * Loads the approval workflow for one form type through ApplyModel.getWorkflowInstance and shows
 * the resulting WorkFlowEntity in the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.mvp.contract.ApprovalFlowDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApprovalFlowDetailsPresenter : BasePresenter<ApprovalFlowDetailsContract.View>(),
        ApprovalFlowDetailsContract.Presenter {
    private var applyModel: ApplyModel = ApplyModel()
    /**
     * Keyed by form type, not by a record id; the view is updated only on success and only while
     * mView is non-null.
     */
    override fun getApprovalFlowDetails(fromType: Int) {
        applyModel.getWorkflowInstance(fromType, object : OnHttpEntityListener<WorkFlowEntity>() {
            override fun onSucceed(tag: Any?, bean: WorkFlowEntity) {
                mView?.onShowApprovalFlowDetails(bean)
            }
        })
    }

}
