/*
 * Mirrors RegisterPersonalContract member for member except the last Presenter call, which takes
 * the enterprise request as a string-keyed map; results are meant to come back through View
 * callbacks.
 */
package com.bravedex.management.shop.mvp.contract

interface RegisteredEnterpriseContract {
    /**
     * Description : 注册企业的View
     */
    interface View {
        fun sendCodeFailure()
        fun isMobileExisted(isExist: Boolean)
        fun registrationSuccess()
        fun registrationFailed()
    }

    interface Presenter {
        fun sendCode(mobile: String)
        fun isMobileExisted(mobile: String)
        fun registeredEnterprise(reuquestMap: Map<String, Any>)
    }
}
