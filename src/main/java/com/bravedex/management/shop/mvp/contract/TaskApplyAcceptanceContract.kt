/*
 * applyAcceptance sends a parameter map; submitSuccess is the View's only callback and carries no
 * data.
 */
package com.bravedex.management.shop.mvp.contract

/**
 * 申请验收
 */
interface TaskApplyAcceptanceContract {
    interface View {
        fun submitSuccess()
    }

    interface Presenter {
        fun applyAcceptance(params: Map<String, Any>)
    }
}
