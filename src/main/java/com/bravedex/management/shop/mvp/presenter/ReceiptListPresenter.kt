/*
 * Serves two halves of an article's reply tracking: shops that have not reported, and reports
 * already received. Both lists are paged by offset. It can also send a reminder request to one
 * shop. Each call goes through one ArticleModel and hands its result to a separate view method, so
 * the two lists load independently and in either order.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ReceiptEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ReceiptListContract
import com.bravedex.management.shop.mvp.model.ArticleModel

// 未传回的名单, 已传回的名单
class ReceiptListPresenter : BasePresenter<ReceiptListContract.View>(), ReceiptListContract.Presenter {
    private val articleModel = ArticleModel()

    override fun getUnreportedShops(articleId: Int, offset: Int) {
        articleModel.getUnreportedShops(articleId, offset, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ShopEntity>) {
                mView?.showUnRead(list)
            }
        })
    }

    override fun getReportedReports(articleId: Int, offset: Int) {
        articleModel.getReportedReports(articleId, offset, object : OnHttpEntitysListener<ReceiptEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ReceiptEntity>) {
                mView?.showHaveRead(list)
            }
        })
    }

    override fun pleaseReply(articleId: Int, shop: Int, name: String?) {
        // Unlike the list loads, this listener is built with true. name may be null and is passed
        // on as is. On success the view hears only onReminderSent.
        articleModel.pleaseReply(articleId, shop, name, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onReminderSent()
            }
        })
    }
}
