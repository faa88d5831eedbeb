/*
 * Pairs a registration screen with its presenter; Presenter calls return nothing, so code,
 * mobile-check and sign-up outcomes reach the screen through View callbacks.
 */
package com.bravedex.management.shop.mvp.contract

/**
 * Description : 注册个体的View
 */
interface RegisterPersonalContract {
    interface View {
        fun sendCodeFailure()
        fun isMobileExisted(isExist: Boolean)
        fun registrationSuccess()
        fun registrationFailed()
    }

    interface Presenter {
        fun sendCode(mobile: String)
        fun isMobileExisted(mobile: String)
        fun registerPersonal(params: Map<String, Any>)
    }
}
