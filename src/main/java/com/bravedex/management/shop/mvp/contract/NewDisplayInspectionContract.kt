/*
 * Create and modify requests take mutable maps; only the create callback receives an id, and that
 * id is nullable.
 */
package com.bravedex.management.shop.mvp.contract

interface NewDisplayInspectionContract {
    interface View {
        fun onNewSuccess(id: String?)
        fun onModifySuccess()
    }

    interface Presenter {
        fun newDisplayInspection(params: MutableMap<String, Any>)
        fun setPatrolReport(params: MutableMap<String, Any>)
    }
}
