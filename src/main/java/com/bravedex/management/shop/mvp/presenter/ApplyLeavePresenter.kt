/*
 * Backs the leave application screen: applyLeave posts the form map through
 * ApplyModel.newRoutineApp, and getApplyDetail loads a RoutineAppEntity by id for display.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.RoutineAppEntity
import com.bravedex.management.shop.mvp.contract.ApplyLeaveContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyLeavePresenter : BasePresenter<ApplyLeaveContract.View>(),
        ApplyLeaveContract.Presenter {

    var mApplyModel = ApplyModel()

    override fun applyLeave(params: MutableMap<String, Any>) {
        mApplyModel.newRoutineApp(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.applySuccess()
            }
        })
    }

    /**
     * The view gets the entity only when the request succeeds and only if it is still attached,
     * because mView is read with a safe call at callback time.
     */
    override fun getApplyDetail(id: Int) {
        mApplyModel.getRoutineApplyDetail(id, object : OnHttpEntityListener<RoutineAppEntity>() {
            override fun onSucceed(tag: Any?, bean: RoutineAppEntity) {
                mView?.showApplyDetail(bean)
            }
        })
    }
}
