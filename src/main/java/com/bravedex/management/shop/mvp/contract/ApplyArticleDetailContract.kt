/*
 * Declares the article application detail screen: the presenter loads an article by id, approves a
 * workflow step with event, reject and comment values, or cancels the application, and the view
 * has one callback for each.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ArticleEntity

interface ApplyArticleDetailContract {

    interface View {
        fun showArticleDetail(article: ArticleEntity)
        fun cancelSuccess()
        fun approveSuccess()
    }

    interface Presenter {
        fun getArticleDetail(id: Int)
        fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String)
        fun cancelApply(fromType: Int, fromId: Int)
    }

}
