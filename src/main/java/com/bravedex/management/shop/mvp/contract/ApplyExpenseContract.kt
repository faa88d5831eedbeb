/*
 * Declares loading an expense application by id and submitting a new one from a mutable parameter
 * map, with matching view callbacks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ExpenseApplyEntity

interface ApplyExpenseContract {
    interface View {
        fun showApplyDetails(details: ExpenseApplyEntity)

        fun onApplySuccess()
    }

    interface Presenter {
        fun getApplyDetails(id: Int)
        fun newExpenseApply(params: MutableMap<String, Any>)
    }


}
