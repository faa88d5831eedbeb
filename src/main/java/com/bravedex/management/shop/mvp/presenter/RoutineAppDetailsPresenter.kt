/*
 * Loads the detail record for four kinds of application (payment, routine, expense and common) and
 * sends approval or cancellation actions, all through one ApplyModel instance. Each method hands
 * the model an anonymous listener whose success callback forwards the result to the matching view
 * method. Only success callbacks are overridden, so nothing in this presenter reacts to a failed
 * request, and the safe calls drop any result that arrives while no view is attached.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.entity.RoutineAppEntity
import com.bravedex.management.shop.mvp.contract.RoutineAppDetailsContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class RoutineAppDetailsPresenter : BasePresenter<RoutineAppDetailsContract.View>(), RoutineAppDetailsContract.Presenter {

    private var applyModel = ApplyModel()

    /**
     * The data never comes back from this method itself; it reaches the view only through
     * onShowPaymentApplyDetails when the listener's success callback runs.
     */
    override fun getPaymentApplyDetails(id: Int) {
        applyModel.getPaymentApplyDetail(id, object : OnHttpEntityListener<PaymentEntity>() {
            override fun onSucceed(tag: Any?, bean: PaymentEntity) {
                mView?.onShowPaymentApplyDetails(bean)
            }
        })
    }

    override fun getRoutineApplyDetail(id: Int) {
        applyModel.getRoutineApplyDetail(id, object : OnHttpEntityListener<RoutineAppEntity>() {
            override fun onSucceed(tag: Any?, bean: RoutineAppEntity) {
                mView?.onShowRoutineApplyDetail(bean)
            }
        })
    }


    override fun getExpenseApplyDetail(id: Int) {
        applyModel.getExpenseApplyDetail(id, object : OnHttpEntityListener<ExpenseApplyEntity>() {
            override fun onSucceed(tag: Any?, bean: ExpenseApplyEntity) {
                mView?.onShowExpenseApplyDetail(bean)
            }
        })
    }

    override fun getCommonApplyDetails(id: Int) {
        applyModel.getApplyCommonDetail(id, object : OnHttpEntityListener<ApplyCommonDetailsEntity>() {
            override fun onSucceed(tag: Any?, bean: ApplyCommonDetailsEntity) {
                mView?.onShowCommonApplyDetails(bean)
            }
        })
    }


    /**
     * Forwards workflow, form type, event, reject value and comment in that order to
     * ApplyModel.approval; the view learns only that approval succeeded, through
     * onApprovalSuccess, with no data.
     */
    override fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String) {
        applyModel.approval(workflow, formType, event, reject, comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApprovalSuccess()
            }
        })
    }

    override fun cancelApply(fromType: Int, id: Int) {
        applyModel.cancelApply(fromType, id, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onCancelSuccess()
            }
        })
    }
}
