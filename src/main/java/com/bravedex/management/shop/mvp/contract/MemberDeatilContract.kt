/*
 * A detail lookup and two actions, all keyed by an Int, pair with three View callbacks; the detail
 * may arrive null.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity

interface MemberDeatilContract {
    interface View {
        fun onShowDeatil(userBean: UserEntity?)
        fun onSendSuccess()
        fun onOperationSuccess()
    }

    interface Presenter {
        fun getDeatil(id: Int)
        fun sendInvitation(user: Int)
        fun memberResignation(user: Int)
    }
}
