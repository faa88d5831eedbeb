/*
 * Fetches a shop's articles of one type and hands them to the view. getArticles builds a query
 * map, passes it to ArticleModel, and on success forwards the list together with the requested
 * type, so the view can tell which type a result belongs to.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.DisplayManagementContract
import com.bravedex.management.shop.mvp.model.ArticleModel

class DisplayManagementPresenter : BasePresenter<DisplayManagementContract.View>(), DisplayManagementContract.Presenter {
    private val articleModel = ArticleModel()

    override fun getArticles(shop: Int, type: Int) {
        // Only shop and type come from the caller; brand, zone and report are always -1, step 1
        // and offset 0, so every call asks for the same first page.
        val params = mutableMapOf<String, Any>()
        params["brand"] = -1
        params["zone"] = -1
        params["report"] = -1
        params["type"] = type
        params["step"] = 1
        params["shop"] = shop
        params["offset"] = 0

        articleModel.getShopArticles(params, object : OnHttpEntitysListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ArticleEntity>) {
                mView?.showArticles(list, type)
            }
        })
    }
}
