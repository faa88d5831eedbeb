/*
 * Fetches one receipt for a shop and article through ArticleModel and passes the ReceiptEntity to
 * the view once the request succeeds.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ReceiptEntity
import com.bravedex.management.shop.mvp.contract.ReturnReceiptDetailsContract
import com.bravedex.management.shop.mvp.model.ArticleModel

class ReturnReceiptDetailsPresenter : BasePresenter<ReturnReceiptDetailsContract.View>(), ReturnReceiptDetailsContract.Presenter {

    private val mArticleModel = ArticleModel()

    override fun getWorkReportByArticle(shop: Int, article: Int) {
        mArticleModel.getWorkReportByArticle(shop, article, object : OnHttpEntityListener<ReceiptEntity>() {
            override fun onSucceed(tag: Any?, result: ReceiptEntity) {
                // The safe call drops the result if no view is attached by the time the reply
                // arrives.
                mView?.onShowReceipt(result)
            }
        })
    }
}
