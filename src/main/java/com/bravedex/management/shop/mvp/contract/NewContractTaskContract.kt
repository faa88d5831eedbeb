/*
 * newTask and setTask take the same map type and share one argument-free View callback.
 */
package com.bravedex.management.shop.mvp.contract

interface NewContractTaskContract {
    interface View {
        fun onSavedSuccess()
    }

    interface Presenter {
        fun newTask(map: Map<String, Any>)
        fun setTask(map: Map<String, Any>)
    }
}
