/*
 * Four Presenter requests over departments and their members pair with three View callbacks; both
 * list callbacks accept nullable lists, so implementers must treat null apart from an empty list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.shop.entity.DepartmentEntity

interface InternalGroupManagementContract {
    interface View {
        fun onShowDepartments(list: List<DepartmentEntity>?)
        fun onShowDepartmentMembers(list: List<UserEntity>?)
        fun onDeleteUsersSuccess()
    }

    interface Presenter {
        fun getDepartments(parent: Int, type: Int)
        fun getDepartmentMembers(status: String, department: String, type: Int)
        fun deleteUsers(users:String)
        fun getAllDepartments()
    }
}
