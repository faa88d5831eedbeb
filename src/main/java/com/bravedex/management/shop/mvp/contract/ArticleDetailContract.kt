/*
 * Declares loading an article by id and removing one, with a view callback for the loaded article
 * and one for removal.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ArticleEntity

interface ArticleDetailContract {

    interface View {
        fun removeSuccess()
        fun showArticleDetail(article: ArticleEntity)
    }

    interface Presenter {
        fun getArticleDetail(id: Int)
        fun removeArticle(id: Int)
    }

}
