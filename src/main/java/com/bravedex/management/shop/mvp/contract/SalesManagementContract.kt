/*
 * showArticles takes the article list together with a type Int, matching the type parameter of
 * getArticles.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ArticleEntity

interface SalesManagementContract {
    interface View {
        fun showArticles(article: MutableList<ArticleEntity>, type: Int)
    }

    interface Presenter {
        fun getArticles(type: Int)
    }
}
