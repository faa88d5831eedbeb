/*
 * Looks up a user by phone and adds a phone to a peer's channel through one UModel. The two calls
 * are independent here: addMember does not use the UserEntity that getUser delivered, only the
 * peer and phone it is given.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.AddSaleAgentMemberContract
import com.bravedex.management.shop.mvp.model.UModel

class AddSaleAgentMemberPresenter : BasePresenter<AddSaleAgentMemberContract.View>(), AddSaleAgentMemberContract.Presenter {

    private var mUModel = UModel()

    /**
     * The phone string goes to the model unchecked, and the UserEntity found is passed to showUser
     * as is.
     */
    override fun getUser(phone: String) {

        mUModel.getUser(phone, object : OnHttpEntityListener<UserEntity>(true) {
            override fun onSucceed(tag: Any?, bean: UserEntity) {
                mView?.showUser(bean)
            }
        })
    }

    /**
     * The third argument is the fixed string "0" on every call, and success carries no data to the
     * view.
     */
    override fun addMember(peer: Int, phone: String) {
        mUModel.importChannelMembers(peer, phone, "0", object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.addMemberSuccess()
            }
        })
    }

}
