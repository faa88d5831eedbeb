/*
 * Loads the requests to close shops via ApplyModel and passes the resulting list to
 * mView.onShowApplyCloseShops.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ApplyCloseShopEntity
import com.bravedex.management.shop.mvp.contract.ApplyCloseShopListContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyCloseShopListPresenter : BasePresenter<ApplyCloseShopListContract.View>(), ApplyCloseShopListContract.Presenter {


    private var mApplyModel: ApplyModel = ApplyModel()
    /**
     * The caller's map is the whole query; the MutableList received here is handed to the view as
     * the same object, not a copy, so changes the view makes affect that list.
     */
    override fun getApplyCloseShops(params: MutableMap<String, Any>) {

        mApplyModel.getCloseShopApplyList(params, object : OnHttpEntitysListener<ApplyCloseShopEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ApplyCloseShopEntity>) {
                mView?.onShowApplyCloseShops(list)
            }
        })
    }


}
