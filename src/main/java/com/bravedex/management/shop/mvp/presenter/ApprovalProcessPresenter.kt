/*
 * Presenter for the approval process view, attached through BasePresenter, holding a private
 * ApplyModel created together with the presenter.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.ApprovalProcessContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApprovalProcessPresenter : BasePresenter<ApprovalProcessContract.View>(),
        ApprovalProcessContract.Presenter {

    private val mApplyModel: ApplyModel = ApplyModel()


    override fun getWorkFlowInstances(type: Int) {

    }
}
