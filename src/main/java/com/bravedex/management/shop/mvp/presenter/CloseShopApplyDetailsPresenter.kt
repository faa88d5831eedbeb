/*
 * Drives a close-shop application detail screen. It loads one application by id, submits an
 * approval decision on a workflow, and withdraws an application. Each action is a single
 * ApplyModel request whose success goes to its own view method. Approval and cancel discard the
 * response body and only signal success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ApplyCloseShopEntity
import com.bravedex.management.shop.mvp.contract.CloseShopApplyDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class CloseShopApplyDetailsPresenter : BasePresenter<CloseShopApplyDetailsContract.View>(), CloseShopApplyDetailsContract.Presenter {

    private var mApplyModel = ApplyModel()

    override fun getCloseShopApplyDetails(id: Int) {
        mApplyModel.getCloseShopApplyDetails(id, object : OnHttpEntityListener<ApplyCloseShopEntity>() {
            override fun onSucceed(tag: Any?, bean: ApplyCloseShopEntity) {
                mView?.onShowCloseShopApplyDetails(bean)
            }
        })
    }

    /**
     * All five arguments go to ApplyModel.approval unchanged and in the same order, and the
     * comment text is sent as given, even when empty.
     */
    override fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String) {
        mApplyModel.approval(workflow, formType, event, reject, comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, res: String?) {
                mView?.onApprovalSuccess()
            }
        })
    }

    /**
     * The fromType and id arguments are passed straight to cancelApply, and the view hears only
     * onCancelSuccess, with no returned data.
     */
    override fun cancelApply(fromType: Int, id: Int) {
        mApplyModel.cancelApply(fromType, id, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, res: String?) {
                mView?.onCancelSuccess()
            }
        })
    }

}
