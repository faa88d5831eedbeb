/*
 * Loads one service order by id through RepairModel and can reject it with a reason. Each result
 * reaches the attached view through its own callback: the loaded order goes to onShowRepair, and a
 * successful rejection calls onDismissed.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ServiceOrderEntity
import com.bravedex.management.shop.mvp.contract.ShopRepairDetailsContract
import com.bravedex.management.shop.mvp.model.RepairModel

class ShopRepairDetailsPresenter : BasePresenter<ShopRepairDetailsContract.View>(), ShopRepairDetailsContract.Presenter {

    private var mRepairModel: RepairModel = RepairModel()

    override fun getRepair(id: Int) {
        // getRepair loads the order with getServiceOrder, so the view receives a
        // ServiceOrderEntity, not a separate repair type.
        mRepairModel.getServiceOrder(id, object: OnHttpEntityListener<ServiceOrderEntity>(){

            override fun onSucceed(tag: Any?, bean: ServiceOrderEntity) {
                mView?.onShowRepair(bean)
            }
        })
    }

    /**
     * rebutRepair passes both the id and the reason to rebutServiceOrder. Only success reaches the
     * view, and the response data is ignored.
     */
    override fun rebutRepair(id: Int, reason: String) {
        mRepairModel.rebutServiceOrder(id, reason, object: OnHttpSuccessListener(){

            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onDismissed()
            }
        })
    }
}
