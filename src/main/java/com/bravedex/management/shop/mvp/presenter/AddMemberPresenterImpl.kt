/*
 * Adds or updates a member account through UModel: newMember registers a user from a parameter map
 * and reports the returned Int as text, while setMember saves account settings and signals
 * onSetUpSuccess.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.AddMemberContract
import com.bravedex.management.shop.mvp.model.UModel

class AddMemberPresenterImpl : BasePresenter<AddMemberContract.View>(), AddMemberContract.Presenter {
    private val mUModel: UModel = UModel()

    /**
     * params go to registerUser unchanged; the Int returned on success is turned into text with
     * toString, so 42 becomes "42", before onAddSuccess.
     */
    override fun newMember(params: Map<String, Any>) {
        mUModel.registerUser(params, object : OnHttpEntityListener<Int>(true) {
            override fun onSucceed(tag: Any?, bean: Int) {
                mView?.onAddSuccess(bean.toString())
            }
        })
    }

    override fun newWorker(params: Map<String, Any>) {

    }

    /**
     * Only a success signal reaches the view; the reply body in data is ignored.
     */
    override fun setMember(params: Map<String, Any>) {
        mUModel.setAccount(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onSetUpSuccess()
            }
        })

    }


}
