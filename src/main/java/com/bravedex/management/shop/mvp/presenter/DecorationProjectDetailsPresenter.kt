/*
 * Drives a project-details screen that may start from an order. convertOid2Cid asks OrderModel for
 * the project id matching an order id, and getProjectDetail loads a project by that kind of id
 * through ContractModel. A view holding only an order id can therefore feed the value from
 * onShowProjectId into getProjectDetail. Pausing, finishing and restarting the order also go
 * through OrderModel, and all of them report through the single onOperationSuccess callback.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.mvp.contract.DecorationProjectDetailsContract
import com.bravedex.management.shop.mvp.model.ContractModel
import com.bravedex.management.shop.mvp.model.OrderModel

/**
 * 项目详情的实现
 */
class DecorationProjectDetailsPresenter : BasePresenter<DecorationProjectDetailsContract.View>(), DecorationProjectDetailsContract.Presenter {

    private val mContractModel: ContractModel = ContractModel()

    private val mOrderModel: OrderModel = OrderModel()

    override fun convertOid2Cid(orderId: Int) {
        // The reply is parsed as a bare Int and passed to the view unchanged.
        mOrderModel.convertOid2Cid(orderId, object : OnHttpEntityListener<Int>() {
            override fun onSucceed(tag: Any?, bean: Int) {
                mView?.onShowProjectId(bean)
            }

        })
    }

    override fun getProjectDetail(projectId: Int) {
        mContractModel.getContract(projectId, object : OnHttpEntityListener<ProjectEntity>() {
            override fun onSucceed(tag: Any?, bean: ProjectEntity) {
                mView?.onShowProjectDetails(bean)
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
        mOrderModel.pauseOrder(id, stopOrder, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onOperationSuccess()
            }
        })
    }

    /**
     * 恢复订单
     *
     * @param orderId 订单的id
     */
    override fun restartOrderedTask(orderId: Int) {
        mOrderModel.restartOrderedTask(orderId, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onOperationSuccess()
            }
        })
    }
}
