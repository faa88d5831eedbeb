/*
 * Saves yearly and monthly sales targets and loads one shop's yearly performance through
 * SalesModel. Both save calls build their listener with true and report success through the same
 * onChangeSuccess callback. The load call delivers one ShopPerformanceEntity to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopPerformanceEntity
import com.bravedex.management.shop.mvp.contract.ShopPerformanceContract
import com.bravedex.management.shop.mvp.model.SalesModel

class ShopPerformancePresenter : BasePresenter<ShopPerformanceContract.View>(), ShopPerformanceContract.Presenter {

    private val saleModel = SalesModel()

    override fun setYearTarget(params: MutableMap<String, Any>) {
        // setYearTarget and setMonthTarget differ only in the model method they call. Because they
        // share onChangeSuccess, the view cannot tell from the callback which target was saved.
        saleModel.setYearTarget(params, object : OnHttpSuccessListener(true){

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onChangeSuccess()
            }
        })
    }

    override fun setMonthTarget(params: MutableMap<String, Any>) {
        saleModel.setMonthTarget(params, object : OnHttpSuccessListener(true){

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onChangeSuccess()
            }
        })
    }

    /**
     * year is a String and shopId an Int, both passed straight to the model. The single entity
     * returned goes to showYearlyPerformance.
     */
    override fun getShopYearlyPerformance(year: String, shopId: Int) {
        saleModel.getShopYearlyPerformance(year, shopId, object: OnHttpEntityListener<ShopPerformanceEntity>(){

            override fun onSucceed(tag: Any?, bean: ShopPerformanceEntity) {
                mView?.showYearlyPerformance(bean)
            }
        })
    }
}
