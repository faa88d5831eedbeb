/*
 * getDepartments takes a parent id and type and getAllDepartments takes nothing, with department
 * lists arriving through onShowDepartments; getDepartmentMembers, with status and department
 * passed as Strings, pairs with onShowDepartmentMembers.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.shop.entity.DepartmentEntity

interface SelectUserContract {
    interface View {
        fun onShowDepartments(list: List<DepartmentEntity>)
        fun onShowDepartmentMembers(list: List<UserEntity>)
    }

    interface Presenter {
        fun getDepartments(parent: Int, type: Int)
        fun getDepartmentMembers(status: String, department: String, type: Int)
        fun getAllDepartments()
    }
}
