/*
 * Declares looking up a user by phone and adding a member by peer and phone, each with a matching
 * view callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity

interface AddSaleAgentMemberContract {


    interface View {
        fun addMemberSuccess()

        fun showUser(user: UserEntity)
    }

    interface Presenter {
        fun getUser(phone: String)

        fun addMember(peer: Int, phone: String)
    }
}
