/*
 * Shows one article and lets the user delete it, each through a single ArticleModel request whose
 * success callback notifies the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.ArticleDetailContract
import com.bravedex.management.shop.mvp.model.ArticleModel

class ArticleDetailPresenter : BasePresenter<ArticleDetailContract.View>(),
        ArticleDetailContract.Presenter {

    private var articleModel: ArticleModel = ArticleModel()

    override fun getArticleDetail(id: Int) {
        articleModel.getArticle(id, object : OnHttpEntityListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, bean: ArticleEntity) {
                mView?.showArticleDetail(bean)
            }
        })
    }

    /**
     * The view hears removeSuccess only after the server confirms; the presenter keeps no copy of
     * the article, so the view must decide what to show next.
     */
    override fun removeArticle(id: Int) {
        articleModel.removeArticle(id,object :OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.removeSuccess()
            }
        })
    }
}
