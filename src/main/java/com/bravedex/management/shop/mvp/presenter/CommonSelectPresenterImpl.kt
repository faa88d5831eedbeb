/*
 * Fetches the constant list for a given type from ConstantModel and shows it in a selection view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.mvp.contract.CommonSelectContract

class CommonSelectPresenterImpl : BasePresenter<CommonSelectContract.View>(), CommonSelectContract.Presenter {

    private var contactsModel = ConstantModel()

    /**
     * The type goes to the model unchanged and selects which constants come back; the list reaches
     * onShowConstants as received, with no filtering or sorting.
     */
    override fun getConstants(type: Int) {
        contactsModel.getConstants(type, object :
                OnHttpEntitysListener<ConstantEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ConstantEntity>) {
                mView?.onShowConstants(list)
            }
        })
    }
}
