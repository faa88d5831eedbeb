/*
 * Loads four pick lists for a selection view: districts, brands, sales agents and suppliers, each
 * from its own model and each passed to its own view method. Every request uses fixed arguments,
 * and only the success callbacks are overridden, so a failed request sends nothing to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.ShopCommonSelectContract
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.mvp.model.SaleAgentModel
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.mvp.model.VendorModel

class ShopCommonSelectPresenter : BasePresenter<ShopCommonSelectContract.View>(), ShopCommonSelectContract.Presenter {
    private val mDepartmentModel = DepartmentModel()
    private val mShopModel = ShopModel()
    private val mSaleAgentModel = SaleAgentModel()
    private val mVendorModel = VendorModel()


    override fun getDistricts() {
        // Districts come from the department query with -1 and 4 as its two arguments, the same
        // method ShareSelectPresenter calls with 1 and 1.
        mDepartmentModel.getDepartments(-1, 4, object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.showDistricts(list)
            }
        })
    }

    override fun getBrand() {
        mShopModel.getMyBrands(object : OnHttpEntitysListener<BrandEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<BrandEntity>) {
                mView?.showBrands(list)
            }
        })
    }

    override fun getSaleAgents(vendorType: Int) {
        mSaleAgentModel.getSaleAgents(-1, object : OnHttpEntitysListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<VendorEntity>) {
                mView?.showSaleAgents(list)
            }
        })
    }

    override fun getSuppliers() {
        // All five vendor query arguments are fixed, so every call sends the same supplier query
        // whatever state the view is in.
        mVendorModel.getVendors(1, "", 0, 0, -1, object : OnHttpEntitysListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<VendorEntity>) {
                mView?.showSuppliers(list)
            }

        })
    }
}
