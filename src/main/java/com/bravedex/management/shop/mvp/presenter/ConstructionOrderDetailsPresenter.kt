/*
 * Backs an order-details screen with three network actions on one OrderModel: loading an order,
 * pausing or finishing it, and restarting it. Loading delivers the parsed OrderedTaskEntity to
 * showOrder. Both state changes report only through operationSuccess, so the callback itself does
 * not say which action succeeded.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.contract.ConstructionOrderDetailsContract
import com.bravedex.management.shop.mvp.model.OrderModel

class ConstructionOrderDetailsPresenter : BasePresenter<ConstructionOrderDetailsContract.View>(), ConstructionOrderDetailsContract.Presenter {

    /**
     * The field is declared nullable, so every call uses ?. and would quietly do nothing if it
     * held null. This class never reassigns it after construction.
     */
    private var mOrderModel: OrderModel? = OrderModel()


    /**
     * 获取订单的详情
     *
     * @param id 订单的id
     */
    override fun getOrder(id: Int, contractId: Int) {
        mOrderModel?.getOrderedDetails(id, contractId, object : OnHttpEntityListener<OrderedTaskEntity>() {
            override fun onSucceed(tag: Any?, bean: OrderedTaskEntity) {
                mView?.showOrder(bean)
            }
        })
    }

    /**
     * 暂停，完成订单
     *
     * @param id
     * @param stopOrder
     */
    override fun pauseOrder(id: Int, stopOrder: Int) {
        mOrderModel?.pauseOrder(id, stopOrder, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.operationSuccess()
            }
        })
    }

    /**
     * 重新启动订单
     *
     * @param orderId 订单的id
     */
    override fun restartOrderedTask(orderId: Int) {
        mOrderModel?.restartOrderedTask(orderId, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.operationSuccess()
            }
        })
    }
}
