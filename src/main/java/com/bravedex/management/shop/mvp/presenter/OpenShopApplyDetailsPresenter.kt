/*
 * Shows one shop-opening application and lets the user act on it in its workflow or withdraw it,
 * each through ApplyModel. Details arrive as an OpenShopApplyEntity. The two actions only report
 * success to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.mvp.contract.OpenShopApplyDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class OpenShopApplyDetailsPresenter : BasePresenter<OpenShopApplyDetailsContract.View>(), OpenShopApplyDetailsContract.Presenter {
    private var applyModel = ApplyModel()
    override fun getApplyDetails(applyId: Int) {
        applyModel.getOpenShopApplyDetails(applyId, object : OnHttpEntityListener<OpenShopApplyEntity>() {
            override fun onSucceed(tag: Any?, bean: OpenShopApplyEntity) {
                mView?.showApplyDetails(bean)
            }
        })
    }

    /**
     * All five values pass unchanged to ApplyModel.approval. This presenter does no range check on
     * the Int arguments.
     */
    override fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String) {

        applyModel.approval(workflow, formType, event, reject,comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApprovalSuccess()
            }
        })

    }

    /**
     * This listener is built with no argument, unlike the approval call, and success ends in
     * onCancelSuccess.
     */
    override fun cancelApply(fromType: Int, id:Int) {
        applyModel.cancelApply(fromType,id,object: OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onCancelSuccess()
            }
        })
    }

}
