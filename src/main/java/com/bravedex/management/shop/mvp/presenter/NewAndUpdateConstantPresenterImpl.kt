/*
 * Creates and updates constant values of a given type through ConstantModel, with a separate view
 * callback for each operation. The two calls differ in the Int they send: newConstant passes a
 * parent and setConstant passes an id. Both forward type and value unchanged.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.mvp.contract.NewAndUpdateConstantContract

class NewAndUpdateConstantPresenterImpl : BasePresenter<NewAndUpdateConstantContract.View>(), NewAndUpdateConstantContract.Presenter {
    private var constantModel = ConstantModel()
    override fun newConstant(type: Int, parent: Int, value: String) {
        constantModel.newConstant(type, parent, value, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onNewConstantSuccess()
            }

        })
    }

    override fun setConstant(type: Int, id: Int, value: String) {
        // Only success is handled here; the view receives nothing from this class when the request
        // does not succeed.
        constantModel.setConstant(type,id,value,object :OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetConstantSuccess()
            }
        })
    }
}
