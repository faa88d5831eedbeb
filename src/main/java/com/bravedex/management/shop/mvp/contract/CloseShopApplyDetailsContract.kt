/*
 * Declares the close-shop application details screen: loading by id, approving a workflow step
 * with event, reject and comment values, or cancelling, with a view callback for each result.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ApplyCloseShopEntity

interface CloseShopApplyDetailsContract {

    interface View {
        fun onShowCloseShopApplyDetails(apply: ApplyCloseShopEntity)
        fun onCancelSuccess()
        fun onApprovalSuccess()
    }

    interface Presenter {
        fun getCloseShopApplyDetails(id: Int)
        fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String)
        fun cancelApply(fromType: Int, id: Int)
    }


}
