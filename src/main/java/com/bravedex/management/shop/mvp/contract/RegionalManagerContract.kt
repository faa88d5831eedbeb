/*
 * Departments are requested by parent; the View's callback accepts a nullable list, so null needs
 * handling.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.DepartmentEntity

interface RegionalManagerContract {
    interface View {
        fun onShowDepartments(departments: List<DepartmentEntity>?)
    }

    interface Presenter {
        fun getDepartments(parent: Int)
    }
}
