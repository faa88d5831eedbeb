/*
 * Loads the three option lists a filter screen uses (brands, regions and sale agents), each from
 * its own model, and sends each list to its matching view method. The three requests share no
 * state, so they can be started in any order or all at once. Their replies can arrive in any
 * order, since each one touches only its own view method.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.SaleAgentEntity
import com.bravedex.management.shop.mvp.contract.BaseFiltrateContract
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.mvp.model.SaleAgentModel
import com.bravedex.management.shop.mvp.model.ShopModel

class BaseFiltratePresenter : BasePresenter<BaseFiltrateContract.View>(), BaseFiltrateContract.Presenter {

    private var shopModel = ShopModel()
    private var departmentModel = DepartmentModel()
    private var saleAgentModel = SaleAgentModel()

    override fun getBrands() {
        shopModel.getMyBrands(object : OnHttpEntitysListener<BrandEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<BrandEntity>) {
                mView?.showBrands(list)
            }
        })
    }

    override fun getRegion() {
        // The arguments -1 and 4 are fixed, so every call asks for the same department set
        // whatever the caller's state.
        departmentModel.getDepartments(-1, 4, object : OnHttpEntitysListener<DepartmentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                mView?.showRegion(list)
            }
        })
    }

    override fun getSaleAgents() {
        // As in getRegion, the fixed -1 means this request takes no input from the caller.
        saleAgentModel.getSaleAgents(-1, object : OnHttpEntitysListener<SaleAgentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<SaleAgentEntity>) {
                mView?.showSaleAgents(list)
            }
        })
    }

}
