/*
 * Declares paging clients by catalog and offset, loading department members by status, department
 * and type, and cancelling users passed as one String. Besides the result callbacks, the view has
 * onCloseRefresh.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.shop.entity.ClientEntity

interface DepartmentMembersContract {

    interface View {
        fun onShowClients(list: List<ClientEntity>)
        fun onCancelUsersSuccess()
        fun onCloseRefresh()
        fun onShowDepartmentMembers(list: List<UserEntity>)
    }

    interface Presenter {
        fun cancelUsers(users: String)
        fun getClients(catalog: Int, offset: Int)
        fun getDepartmentMembers(status: String, department: String, type: Int)
    }

}
