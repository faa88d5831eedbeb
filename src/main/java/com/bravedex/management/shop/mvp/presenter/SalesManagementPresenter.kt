/*
 * Fetches articles of one type through ArticleModel and gives the resulting list to the view
 * together with that type.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.SalesManagementContract
import com.bravedex.management.shop.mvp.model.ArticleModel

class SalesManagementPresenter : BasePresenter<SalesManagementContract.View>(), SalesManagementContract.Presenter {

    val mArticleModel = ArticleModel()

    override fun getArticles(type: Int) {
        val param = mutableMapOf<String, Any>()
        param["type"] = type
        mArticleModel.getArticles(param, object : OnHttpEntitysListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ArticleEntity>) {
                // Echoing the captured type lets the view tell apart replies for different types
                // when several requests are in flight.
                mView?.showArticles(list, type)
            }
        })

    }
}
