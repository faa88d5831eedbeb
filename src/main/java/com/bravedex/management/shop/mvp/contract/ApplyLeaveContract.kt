/*
 * Declares loading a leave application by id and submitting one from a mutable map, with a view
 * callback for each.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.RoutineAppEntity

interface ApplyLeaveContract {

    interface View {

        fun showApplyDetail(bean: RoutineAppEntity)

        fun applySuccess()
    }

    interface Presenter {
        fun getApplyDetail(id: Int)

        fun applyLeave(params: MutableMap<String, Any>)
    }
}
