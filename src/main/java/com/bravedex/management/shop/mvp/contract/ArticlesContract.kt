/*
 * Declares two article queries, general and per shop, each taking a parameter map, and one view
 * callback for a mutable article list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ArticleEntity

interface ArticlesContract {

    interface View {
        fun showArticles(articles: MutableList<ArticleEntity>)
    }

    interface Presenter {
        fun getArticles(params: Map<String, Any>)
        fun getShopArticles(params: Map<String, Any>)
    }


}
