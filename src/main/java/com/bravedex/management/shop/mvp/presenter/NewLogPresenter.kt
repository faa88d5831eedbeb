/*
 * Submits a work report that the caller builds as a parameter map, and calls writeSuccess on the
 * view when the model reports success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewLogContract
import com.bravedex.management.shop.mvp.model.LogModel

class NewLogPresenter : BasePresenter<NewLogContract.View>(), NewLogContract.Presenter {

    private var logModel = LogModel()
    override fun writeWorkReport(params: Map<String, Any>) {
        // This listener is built without the true argument that most presenters here pass.
        logModel.writeWorkReport(params, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.writeSuccess()
            }

        })
    }

}
