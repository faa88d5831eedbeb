/*
 * Declares changing the password from old and new values, with one success callback.
 */
package com.bravedex.management.shop.mvp.contract

interface ChangePassWordContract {
    interface View {
        fun changeSuccess()
    }

    interface Presenter {
        fun changePassWord(oldPassword: String, newPassword: String)
    }

}
