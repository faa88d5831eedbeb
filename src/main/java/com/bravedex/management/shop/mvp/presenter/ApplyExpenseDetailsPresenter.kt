/*
 * Backs the expense application detail screen: getDetails loads an ExpenseApplyEntity through
 * ApplyModel for the view, while approveWorkflow and cancelApply send the user's decision back
 * through the same model. Every call is asynchronous, and only its success callback touches the
 * view, through a null-safe reference, so a detached view simply misses the result.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.mvp.contract.ApplyExpenseDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyExpenseDetailsPresenter : BasePresenter<ApplyExpenseDetailsContract.View>(),
        ApplyExpenseDetailsContract.Presenter {

    var mApplyModel = ApplyModel()

    override fun getDetails(id: Int) {
        mApplyModel.getExpenseApplyDetail(id, object : OnHttpEntityListener<ExpenseApplyEntity>() {
            override fun onSucceed(tag: Any?, bean: ExpenseApplyEntity) {
                mView?.showDetail(bean)
            }
        })
    }

    /**
     * Takes the form id before the form type, while cancelApply takes type before id; both are
     * Int, so a swap would compile silently.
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
