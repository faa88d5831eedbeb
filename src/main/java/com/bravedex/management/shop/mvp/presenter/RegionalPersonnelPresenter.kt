/*
 * Loads the users of one team for the regional personnel screen and hands them to showUsers.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.RegionalPersonnelContract
import com.bravedex.management.shop.mvp.model.ContactsModel

class RegionalPersonnelPresenter : BasePresenter<RegionalPersonnelContract.View>(),
    RegionalPersonnelContract.Presenter {
    var contactsModel: ContactsModel = ContactsModel()
    override fun getUsers(team: Int) {
        // The first and third arguments are fixed at "-1" and 1, and team goes in as a String; for
        // example, 7 becomes "7".
        contactsModel.getUsers("-1", team.toString(), 1, object : OnHttpEntitysListener<UserEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<UserEntity>) {
                mView?.showUsers(list)
            }
        })
    }


}
