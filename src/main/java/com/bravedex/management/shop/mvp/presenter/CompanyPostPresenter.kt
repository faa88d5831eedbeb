/*
 * Loads a page of company messages for a list screen. getMessages passes the offset to
 * NotificationModel and, when the request succeeds, hands the parsed list to the view's
 * onShowMessages. If mView is null at that moment, the list is dropped.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CompanyMessageEntity
import com.bravedex.management.shop.mvp.contract.CompanyPostContract
import com.bravedex.management.shop.mvp.model.NotificationModel

class CompanyPostPresenter : BasePresenter<CompanyPostContract.View>(), CompanyPostContract.Presenter {

    private var notificationModel = NotificationModel()

    override fun getMessages(offset: Int) {
        notificationModel.getMessages(offset, object : OnHttpEntitysListener<CompanyMessageEntity>() {
            override fun onSucceed(tag: Any?, list: List<CompanyMessageEntity>) {
                mView?.onShowMessages(list)
            }
        })
    }
}
