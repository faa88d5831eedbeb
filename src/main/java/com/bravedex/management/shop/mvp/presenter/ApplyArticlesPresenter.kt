/*
 * Submits a new article application and loads an existing one, both through one ArticleModel.
 * sendArticlesApply sends a parameter map and signals applySuccess, while getApplyDetails fetches
 * an ArticleEntity by id for showApplyDetails.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.ApplyArticlesContract
import com.bravedex.management.shop.mvp.model.ArticleModel

class ApplyArticlesPresenter : BasePresenter<ApplyArticlesContract.View>(), ApplyArticlesContract.Presenter {

    private var articleModel = ArticleModel()

    /**
     * The map goes to newArticle unchanged; the reply text in data is not used, so the view learns
     * nothing about the new application beyond success.
     */
    override fun sendArticlesApply(params: Map<String, Any>) {
        articleModel.newArticle(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.applySuccess()
            }
        })
    }

    /**
     * Uses the same getArticle request as ApplyArticleDetailPresenter, with the result passed
     * whole to the view.
     */
    override fun getApplyDetails(id: Int) {
        articleModel.getArticle(id, object : OnHttpEntityListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, bean: ArticleEntity) {
                mView?.showApplyDetails(bean)
            }
        })
    }

}
