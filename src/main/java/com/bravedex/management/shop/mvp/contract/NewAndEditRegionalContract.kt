/*
 * Three department commands share the single argument-free View callback onOperationSuccess, so it
 * cannot tell the View which command finished.
 */
package com.bravedex.management.shop.mvp.contract

interface NewAndEditRegionalContract {
    interface View {
        fun onOperationSuccess()
    }

    interface Presenter {
        fun newDepartment(parent: Int, name: String)
        fun editDepartment(parent: Int, name: String, manager: Int)
        fun disbandDepartment(id: Int)
    }
}
