/*
 * Users are requested by an Int team and arrive at the View as a mutable list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity

interface RegionalPersonnelContract {
    interface View {
        fun showUsers(users: MutableList<UserEntity>)
    }

    interface Presenter {
        fun getUsers(team: Int)
    }
}
