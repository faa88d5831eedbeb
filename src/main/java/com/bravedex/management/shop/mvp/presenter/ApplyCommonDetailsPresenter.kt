/*
 * Drives the detail screen of a common application: it loads one record through ApplyModel and
 * hands it to the view, and it sends approve and cancel actions back through the same model. Each
 * method is a single asynchronous call whose success callback notifies the view, so results arrive
 * later and are dropped if mView is null by then.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.mvp.contract.ApplyCommonDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyCommonDetailsPresenter : BasePresenter<ApplyCommonDetailsContract.View>(),
        ApplyCommonDetailsContract.Presenter {

    /**
     * Public var, so callers may replace the model; each call reads whichever instance is current
     * at that moment.
     */
    var mApplyModel = ApplyModel()

    override fun getDetails(id: Int) {
        mApplyModel.getApplyCommonDetail(id, object : OnHttpEntityListener<ApplyCommonDetailsEntity>() {
            override fun onSucceed(tag: Any?, bean: ApplyCommonDetailsEntity) {
                mView?.showDetail(bean)
            }
        })
    }

    /**
     * The form id comes before the form type here, the reverse of cancelApply below; both are Int,
     * so a swap would compile unnoticed.
     */
    override fun approveWorkflow(fromId: Int, formType: Int, event: Int, reject: Int, comment: String) {
        mApplyModel.approval(fromId, formType, event, reject, comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.approveSuccess()
            }
        })
    }

    override fun cancelApply(fromType: Int, fromId: Int) {
        mApplyModel.cancelApply(fromType, fromId, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.cancelSuccess()
            }
        })
    }

}
