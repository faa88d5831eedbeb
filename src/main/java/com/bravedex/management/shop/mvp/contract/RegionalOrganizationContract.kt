/*
 * Departments are requested by parent and type; unlike RegionalManagerContract, the View receives
 * a non-null mutable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.DepartmentEntity

interface RegionalOrganizationContract {
    interface View {
        fun showDepartments(departments: MutableList<DepartmentEntity>)
    }

    interface Presenter {
        fun getDepartments(parent: Int, type: Int)
    }
}
