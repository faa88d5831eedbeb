/*
 * External users are requested by department and vendorship ids and delivered as UserEntity items
 * through onShowUsers.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity

interface VendorMembersContract {
    interface View {
        fun onShowUsers(users: List<UserEntity>)
    }

    interface Presenter {
        fun getExternalUsers(department: Int, vendorship: Int)
    }
}
