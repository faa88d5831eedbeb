/*
 * Loads a list of service orders, picking one of three RepairModel queries by the status in the
 * request parameters. One listener field is shared by all three queries, so every result lands in
 * showRepairs whichever query produced it.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ServiceOrderEntity
import com.bravedex.management.shop.mvp.contract.ShopRepairsContract
import com.bravedex.management.shop.mvp.model.RepairModel

class ShopRepairsPresenter : BasePresenter<ShopRepairsContract.View>(), ShopRepairsContract.Presenter {

    private var repairsModel = RepairModel()

    /**
     * Created once per presenter and reused, so all three query kinds report through the same
     * showRepairs callback.
     */
    private val httpCall = object: OnHttpEntitysListener<ServiceOrderEntity>(){

        override fun onSucceed(tag: Any?, list: List<ServiceOrderEntity>) {
            mView?.showRepairs(list)
        }
    }

    /**
     * status must be an Int. 1 calls getTodoServiceOrders, 2 calls getServiceOrders, and 3 calls
     * getTransferedServiceOrders. If status is missing, is not an Int, or is any other value, no
     * request is made. For example, status 2 stored as the string "2" sends nothing.
     */
    override fun getRepairs(params: MutableMap<String, Any>) {

        (params["status"] as? Int)?.let {

            if(it == 1) {

                repairsModel.getTodoServiceOrders(params, httpCall)
            } else if(it == 2) {

                repairsModel.getServiceOrders(params, httpCall)
            } else if(it == 3) {

                repairsModel.getTransferedServiceOrders(params, httpCall)
            }
        }
    }

}
