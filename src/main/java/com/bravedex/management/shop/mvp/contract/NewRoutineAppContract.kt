/*
 * A detail lookup by Int id and two submissions taking mutable maps pair with two View callbacks,
 * leaving the two submissions one argument-free callback between them.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.RoutineAppEntity

interface NewRoutineAppContract {
    interface View {
        fun onShowRoutineApplyDetail(bean: RoutineAppEntity)
        fun onApplySuccess()
    }

    interface Presenter {
        fun getRoutineApplyDetail(id: Int)
        fun newRoutineApp(params: MutableMap<String, Any>)
        fun newApplyPayment(params: MutableMap<String, Any>)
    }
}
