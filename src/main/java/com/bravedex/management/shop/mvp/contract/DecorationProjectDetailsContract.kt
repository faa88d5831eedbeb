/*
 * Declares loading a project's details, convertOid2Cid on an order id, and pausing or restarting
 * orders; the view has callbacks for project details, a project id and operation success.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectEntity

interface DecorationProjectDetailsContract {

    interface View {
        fun onShowProjectDetails(project: ProjectEntity)
        fun onShowProjectId(projectId: Int)
        fun onOperationSuccess()
    }

    interface Presenter {
        fun getProjectDetail(projectId: Int)
        fun convertOid2Cid(orderId: Int)
        fun pauseOrder(pauseOrder: Int, stopOrder: Int)
        fun restartOrderedTask(orderId: Int)
    }

}
