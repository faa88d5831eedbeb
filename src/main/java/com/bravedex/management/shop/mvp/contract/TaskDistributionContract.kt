/*
 * taskDecomposition sends a parameter map; submitSuccess is the View's only callback.
 */
package com.bravedex.management.shop.mvp.contract

interface TaskDistributionContract {
    interface View {
        fun submitSuccess()
    }

    interface Presenter {
        fun taskDecomposition(requestParameter: Map<String, Any>)
    }
}
