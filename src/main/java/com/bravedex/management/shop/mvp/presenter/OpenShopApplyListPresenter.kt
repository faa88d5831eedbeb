/*
 * Fetches the list of shop-opening applications using caller-supplied parameters and passes the
 * parsed list to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.mvp.contract.OpenShopApplyListContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class OpenShopApplyListPresenter : BasePresenter<OpenShopApplyListContract.View>(), OpenShopApplyListContract.Presenter {
    private var applyModel = ApplyModel()
    /**
     * params is handed to the model as it is, so any filter or paging keys must already be in it.
     * The presenter keeps no copy of the returned list.
     */
    override fun getApplyOpenShopList(params: MutableMap<String, Any>) {
        applyModel.getOpenShopApplyList(params, object : OnHttpEntitysListener<OpenShopApplyEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<OpenShopApplyEntity>) {
                mView?.onShowOpenShopApplyList(list)
            }
        })
    }
}
