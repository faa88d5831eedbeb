/*
 * Submits routine applications and payment applications, and loads a routine application's detail,
 * all through one ApplyModel. The two submit methods share the onApplySuccess callback, so the
 * view learns only that a submission worked, not which kind. The detail lookup delivers a
 * RoutineAppEntity for the given id.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.RoutineAppEntity
import com.bravedex.management.shop.mvp.contract.NewRoutineAppContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class NewRoutineAppPresenterImpl : BasePresenter<NewRoutineAppContract.View>(), NewRoutineAppContract.Presenter {
    private var applyModel = ApplyModel()
    override fun newRoutineApp(params: MutableMap<String, Any>) {
        applyModel.newRoutineApp(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplySuccess()
            }

        })
    }

    /**
     * Follows the same flow as newRoutineApp and differs only in the model call it makes.
     */
    override fun newApplyPayment(params: MutableMap<String, Any>) {
        applyModel.newApplyPayment(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplySuccess()
            }
        })
    }

    /**
     * Only the success path is handled here. If mView is null when the entity arrives, the entity
     * is discarded.
     */
    override fun getRoutineApplyDetail(id: Int) {
        applyModel.getRoutineApplyDetail(id, object : OnHttpEntityListener<RoutineAppEntity>() {
            override fun onSucceed(tag: Any?, bean: RoutineAppEntity) {
                mView?.onShowRoutineApplyDetail(bean)
            }

        })
    }

}
