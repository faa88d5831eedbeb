/*
 * Declares loading articles for a shop and type, and a view callback that receives the list
 * together with its type.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ArticleEntity

interface DisplayManagementContract {

    interface View {
        fun showArticles(article: List<ArticleEntity>, type: Int)
    }

    interface Presenter {
        fun getArticles(shop: Int, type: Int)
    }
}
