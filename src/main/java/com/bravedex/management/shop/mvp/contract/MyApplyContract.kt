/*
 * Three Presenter requests, each taking only an Int offset, pair with three View callbacks, each
 * receiving a read-only list of a different entity type.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ApprovalEntity
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.entity.base.CcApplyBean

interface MyApplyContract {
    interface View {
        fun onShowMyApply(data: List<WorkFlowEntity>)
        fun onShowCCApply(data: List<CcApplyBean>)
        fun onShowApproval(data: List<ApprovalEntity>)
    }

    interface Presenter {
        fun getMyApplys(offset: Int)
        fun getApprovalCopies(offset: Int)
        fun getApproveds(offset: Int)
    }
}
