/*
 * Supplies the shop management screen with brand constants, provinces, the cities of a chosen
 * province and a filtered shop list. Each request uses its own model, and each success callback
 * passes the list to a matching view method. The calls do not depend on one another, but getCitys
 * needs a province id, which in practice comes from a list already shown by getProvinces.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.entity.AddressEntity
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ShopManageContract
import com.bravedex.management.shop.mvp.model.AddressModel
import com.bravedex.management.shop.mvp.model.ShopModel

class ShopManagePresenter : BasePresenter<ShopManageContract.View>(), ShopManageContract.Presenter {

    private var addressModel = AddressModel()
    /**
     * ConstantModel comes from the common MVP package, unlike the shop-specific address and shop
     * models.
     */
    private var constantModel = ConstantModel()
    private var shopModel = ShopModel()

    override fun getBrands() {
        // The brand list is requested with the fixed arguments -1 and 29 and passed on unchanged.
        constantModel.getGroup(-1, 29, object : OnHttpEntitysListener<ConstantEntity>() {

            override fun onSucceed(tag: Any?, list: List<ConstantEntity>) {
                mView?.showBrands(list)
            }
        })
    }

    override fun getProvinces() {
        // Provinces and cities use the same getAddress call. Here the first argument is 0, and
        // getCitys puts the province id in that place, so it picks whose children are listed. The
        // second argument is 1 in both calls.
        addressModel.getAddress(0, 1, object : OnHttpEntitysListener<AddressEntity>() {

            override fun onSucceed(tag: Any?, list: List<AddressEntity>) {
                mView?.showProvinces(list)
            }
        })
    }

    override fun getCitys(provinceId: Int) {
        addressModel.getAddress(provinceId, 1, object : OnHttpEntitysListener<AddressEntity>() {

            override fun onSucceed(tag: Any?, list: List<AddressEntity>) {
                mView?.showCitys(list)
            }
        })
    }

    /**
     * The params map is passed through as given, and this presenter does not read or change it.
     */
    override fun getShops(params: Map<String, Any>) {

        shopModel.getShops(params, object : OnHttpEntitysListener<ShopEntity>() {

            override fun onSucceed(tag: Any?, list: List<ShopEntity>) {
                mView?.showShops(list)
            }
        })
    }
}
