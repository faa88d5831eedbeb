/*
 * Loads one shop by id through ShopModel and calls focusShops or unFocusShops for a set of shops,
 * each handing its result to the attached view. Only the success callbacks are overridden here,
 * and each one reaches the view through mView?, so nothing is shown when no view is attached.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ShopDetailsContract
import com.bravedex.management.shop.mvp.model.ShopModel

class ShopDetailsPresenter : BasePresenter<ShopDetailsContract.View>(), ShopDetailsContract.Presenter {

    /**
     * Declared nullable, so every call goes through ?. and sends no request if this field is ever
     * null.
     */
    private var mShopModel: ShopModel? = ShopModel()

    override fun getShop(id: Int) {
        mShopModel?.getShop(id, object: OnHttpEntityListener<ShopEntity>(){

            override fun onSucceed(tag: Any?, bean: ShopEntity) {
                mView?.onShowShop(bean)
            }
        })
    }

    /**
     * The shops string goes to the model unchanged. Both this call and unFocusShops give the view
     * a bare success signal and ignore the returned data.
     */
    override fun focusShops(shops: String) {
        mShopModel?.focusShops(shops, object: OnHttpSuccessListener(){

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onFocusShopSuccess()
            }
        })
    }

    override fun unFocusShops(shops: String) {
        mShopModel?.unFocusShops(shops, object: OnHttpSuccessListener(){

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onUnFocusShopSuccess()
            }
        })
    }
}
