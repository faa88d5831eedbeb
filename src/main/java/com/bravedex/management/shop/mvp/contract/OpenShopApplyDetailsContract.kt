/*
 * Pairs a details lookup, a workflow approval and a cancel request with three View callbacks, one
 * carrying OpenShopApplyEntity and two without arguments.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.OpenShopApplyEntity

interface OpenShopApplyDetailsContract {
    interface View {
        fun onCancelSuccess()

        fun showApplyDetails(entity: OpenShopApplyEntity)

        fun onApprovalSuccess()
    }

    interface Presenter {
        fun getApplyDetails(applyId: Int)

        /**
         * comment is the only String argument; the other four are Ints.
         */
        fun approveWorkflow(
            workflow: Int,
            formType: Int,
            event: Int,
            reject: Int,
            comment: String
        )

        /**
         * Both arguments are Ints, so swapping fromType and id still compiles; callers must pass
         * them in declared order.
         */
        fun cancelApply(fromType: Int, id: Int)
    }
}
