/*
 * Creates and edits patrol reports through ShopModel, each with its own view callback. Both
 * methods take a mutable map and forward it to the model unchanged.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.NewDisplayInspectionContract
import com.bravedex.management.shop.mvp.model.ShopModel

class NewDisplayInspectionPresenter :
        BasePresenter<NewDisplayInspectionContract.View>(),
        NewDisplayInspectionContract.Presenter {
    private val mShopMode = ShopModel()
    override fun newDisplayInspection(params: MutableMap<String, Any>) {
        mShopMode.newPatrolReport(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                // The response data string is handed to onNewSuccess. A null value is turned into
                // an empty string, so the view always receives a non-null value.
                this@NewDisplayInspectionPresenter.mView?.onNewSuccess(data ?: "")
            }

        })
    }

    override fun setPatrolReport(params: MutableMap<String, Any>) {
        mShopMode.setPatrolReport(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                this@NewDisplayInspectionPresenter.mView?.onModifySuccess()
            }
        })
    }

}
