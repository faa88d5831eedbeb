/*
 * Two Int-keyed commands, one setting a department manager and one sending an invite, each have an
 * argument-free View callback.
 */
package com.bravedex.management.shop.mvp.contract

interface RegionalPersonnelDetailsContract {
    interface View {
        fun onSendInviteSuccess()

        fun onSetupSuccess()
    }

    interface Presenter {
        fun setDepartmentManager(department: Int, manager: Int)

        fun sendInvite(user: Int)
    }
}
