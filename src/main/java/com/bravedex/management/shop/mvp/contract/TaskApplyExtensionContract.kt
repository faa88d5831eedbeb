/*
 * applyExtension sends a parameter map; the View's one callback, submitSuccess, carries no data.
 */
package com.bravedex.management.shop.mvp.contract

/**
 * 申请延期
 */
interface TaskApplyExtensionContract {
    interface View {
        fun submitSuccess()
    }

    interface Presenter {
        fun applyExtension(params: Map<String, Any>)
    }
}
