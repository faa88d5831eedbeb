/*
 * One Presenter request takes an account and a password; the View gets one argument-free callback.
 */
package com.bravedex.management.shop.mvp.contract

interface LoginContract {
    interface View {
        fun loginSuccess()
    }

    interface Presenter {
        fun login(account: String, password: String)
    }
}
