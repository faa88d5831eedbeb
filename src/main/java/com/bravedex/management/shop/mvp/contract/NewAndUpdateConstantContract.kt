/*
 * newConstant names a parent and setConstant an id; both take an Int type and a String value, with
 * one View callback each.
 */
package com.bravedex.management.shop.mvp.contract

interface NewAndUpdateConstantContract {
    interface View {
        fun onNewConstantSuccess()
        fun onSetConstantSuccess()
    }

    interface Presenter {
        fun newConstant(type: Int, parent: Int, value: String)
        fun setConstant(type: Int, id: Int, value: String)
    }
}
