/*
 * Declares loading a company message by id with a step flag, approving a workflow step with event,
 * reject and comment values, or cancelling the application, each paired with one view callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CompanyMessageEntity

interface CompanyMessageDetailsContract {


    interface View {
        fun showMessage(message: CompanyMessageEntity)
        fun cancelSuccess()
        fun approveSuccess()
    }

    interface Presenter {
        fun getMessage(id: Int, step: Boolean)
        fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String)
        fun cancelApply(fromType: Int, fromId: Int)
    }
}
