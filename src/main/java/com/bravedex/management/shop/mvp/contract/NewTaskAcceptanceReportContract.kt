/*
 * Create and update requests take maps; the create callback reports a Boolean and an Int id, while
 * the update callback reports nothing.
 */
package com.bravedex.management.shop.mvp.contract

interface NewTaskAcceptanceReportContract {
    interface View {
        fun onResult(isSuccess: Boolean, id: Int)
        fun onUpdateSuccess()
    }

    interface Presenter {
        fun newAcceptanceReport(parms: Map<String, Any>)
        fun setAcceptanceReport(parms: Map<String, Any>)
    }
}
