/*
 * Loads the external users for the given department and vendorship ids through ContactsModel and
 * shows the resulting list in the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.VendorMembersContract
import com.bravedex.management.shop.mvp.model.ContactsModel

class VendorMembersPresenter : BasePresenter<VendorMembersContract.View>(), VendorMembersContract.Presenter {

    /**
     * Declared public, so code outside this presenter can reach the same model instance.
     */
    val mContactsModel : ContactsModel = ContactsModel()

    override fun getExternalUsers(department: Int,vendorship: Int) {
        mContactsModel.getExternalUsers(department,vendorship,object : OnHttpEntitysListener<UserEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<UserEntity>) {
                mView?.onShowUsers(list)
            }

        })
    }
}
