/*
 * Declares registering a company from a parameter map whose values may be null.
 */
package com.bravedex.management.shop.mvp.contract

interface CreateCompanyContract {

    interface View {
        fun onCreateSuccess()
    }

    interface Presenter {
        fun registeredCompany(params: Map<String, Any?>)
    }

}
