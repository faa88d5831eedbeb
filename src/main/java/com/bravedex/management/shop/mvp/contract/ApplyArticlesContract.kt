/*
 * Declares sending an article application from a parameter map and loading an existing application
 * by id, each with its own view callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ArticleEntity

interface ApplyArticlesContract {

    interface View {
        fun applySuccess()

        fun showApplyDetails(bean: ArticleEntity)
    }

    interface Presenter {
        fun sendArticlesApply(params: Map<String, Any>)
        fun getApplyDetails(id: Int)
    }

}
