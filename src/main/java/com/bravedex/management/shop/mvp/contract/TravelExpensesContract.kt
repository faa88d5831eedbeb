/*
 * Loads expense types as CheckKvBean items, submits an expense from a parameter map and fetches an
 * application by id, each answered by its own View callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.CheckKvBean
import com.bravedex.management.shop.entity.ExpenseApplyEntity

interface TravelExpensesContract {
    interface View {
        fun onExpensesType(list: List<CheckKvBean>)
        fun onApplyExpenseSuccess()
        fun onShowApplyDetail(bean: ExpenseApplyEntity)
    }

    interface Presenter {
        fun getExpensesType()
        fun applyExpense(params: Map<String, Any>)
        fun getApplyDetail(id: Int)
    }
}
