/*
 * Saves a subcontract plan and loads an ordered task, both through one SubContractModel. savePlan
 * forwards the caller's map to newSubcontract as is, the same model call that
 * NewConstructionOrderStep2Presenter makes with its own map but answers with a different callback.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.contract.NewConstructionOrderStep1Contract
import com.bravedex.management.shop.mvp.model.SubContractModel

class NewConstructionOrderStep1Presenter : BasePresenter<NewConstructionOrderStep1Contract.View>(), NewConstructionOrderStep1Contract.Presenter {
    private var subContractModel = SubContractModel()
    override fun savePlan(params: Map<String, Any>) {
        subContractModel.newSubcontract(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.savePlanSuccess()
            }
        })
    }

    /**
     * The fetched OrderedTaskEntity reaches showOrder only on success. If the view is null at that
     * moment, the entity is dropped.
     */
    override fun getOrderedTask(orderId: Int) {
        subContractModel.getOrderedTask(orderId, object : OnHttpEntityListener<OrderedTaskEntity>() {
            override fun onSucceed(tag: Any?, bean: OrderedTaskEntity) {
                mView?.showOrder(bean)
            }

        })
    }

}
