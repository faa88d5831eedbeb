/*
 * Fetches article lists through ArticleModel and hands each successful reply to the view's
 * showArticles. The two requests pass the caller's params through unchanged and differ only in
 * which model method they call. No state is kept between calls, and if mView is null when a reply
 * arrives, the list is dropped.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.ArticlesContract
import com.bravedex.management.shop.mvp.model.ArticleModel

class ArticlesPresenter : BasePresenter<ArticlesContract.View>(), ArticlesContract.Presenter {

    private var articleModel = ArticleModel()

    /**
     * Only the success callback is overridden here, so on a failed request this presenter never
     * calls the view.
     */
    override fun getShopArticles(params: Map<String, Any>) {
        articleModel.getShopArticles(params, object : OnHttpEntitysListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ArticleEntity>) {
                mView?.showArticles(list)
            }

        })
    }

    override fun getArticles(params: Map<String, Any>) {
        articleModel.getArticles(params, object : OnHttpEntitysListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ArticleEntity>) {
                mView?.showArticles(list)
            }

        })
    }

}
