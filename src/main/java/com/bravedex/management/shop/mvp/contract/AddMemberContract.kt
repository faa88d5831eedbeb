/*
 * Declares member creation and setup calls that take loose parameter maps, with view callbacks for
 * a new user's id or finished setup.
 */
package com.bravedex.management.shop.mvp.contract

interface AddMemberContract {

    interface View {

        fun onAddSuccess(userId: String)

        fun onSetUpSuccess()

    }

    interface Presenter {

        fun newMember(params: Map<String, Any>)

        fun setMember(params: Map<String, Any>)

        fun newWorker(params: Map<String, Any>)
    }

}
