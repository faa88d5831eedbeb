/*
 * Backs the form for creating a common application: newCommonForm submits the caller's parameter
 * map through ApplyModel, and getCommonApplyDetails loads an existing record for display. Both
 * calls are asynchronous and report to the view only on success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.mvp.contract.ApplyCommonContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyCommonPresenter : BasePresenter<ApplyCommonContract.View>(),
        ApplyCommonContract.Presenter {

    private var applyModel: ApplyModel = ApplyModel()

    /**
     * The map reaches the model unchanged; its key names and value types are whatever
     * ApplyModel.newCommonForm expects.
     */
    override fun newCommonForm(params: Map<String, Any>) {
        applyModel.newCommonForm(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplySuccess()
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


}
