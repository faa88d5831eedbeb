/*
 * Shows and deletes one express address by id. getDetails forwards the entity fetched from
 * ExpressAddressModel to onShowDetail. deleteExpressAddresses calls onDeleteSuccess once the
 * removal succeeds.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.mvp.contract.ExpressAddressDetailContract
import com.bravedex.management.shop.mvp.model.ExpressAddressModel

class ExpressAddressDetailPresenter : BasePresenter<ExpressAddressDetailContract.View>(), ExpressAddressDetailContract.Presenter {
    private val mExpressAddressModel = ExpressAddressModel()

    override fun getDetails(id: Int) {
        mExpressAddressModel.getExpressAddress(id, object : OnHttpEntityListener<ExpressAddressEntity>() {
            override fun onSucceed(tag: Any?, bean: ExpressAddressEntity) {
                mView?.onShowDetail(bean)
            }
        })
    }

    override fun deleteExpressAddresses(id: Int) {
        // removeExpressAddresses takes its ids as a string, so the single id is converted; id 7 is
        // sent as "7".
        mExpressAddressModel.removeExpressAddresses(id.toString(), object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onDeleteSuccess()
            }
        })
    }

}
