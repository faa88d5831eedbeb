/*
 * Pairs a department list request with a creation request; creation passes manager and parent as
 * Strings, and the list callback accepts null.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.DepartmentEntity

interface NewDepartmentContract {
    interface View {
        fun onShowDepartments(list: List<DepartmentEntity>?)
        fun onNewSucceed()
    }

    interface Presenter {
        fun getDepartments(all: Int, type: Int)
        fun newDepartment(
            name: String, manager: String, parent: String,
            type: Int
        )
    }
}
