/*
 * Drives an article application detail screen with two models. ArticleModel loads the article,
 * while ApplyModel carries the workflow actions of approval and cancelling the application. Each
 * method forwards its arguments and, on success, calls one matching mView method. Only
 * getArticleDetail passes data back to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.ApplyArticleDetailContract
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.ArticleModel

class ApplyArticleDetailPresenter : BasePresenter<ApplyArticleDetailContract.View>(), ApplyArticleDetailContract.Presenter {

    private var articleModel = ArticleModel()
    private var applyModel = ApplyModel()

    override fun getArticleDetail(id: Int) {
        articleModel.getArticle(id, object : OnHttpEntityListener<ArticleEntity>() {
            override fun onSucceed(tag: Any?, bean: ArticleEntity) {
                mView?.showArticleDetail(bean)
            }
        })
    }

    /**
     * All five values go to ApplyModel.approval unchanged. The reply text is ignored, and the view
     * only hears approveSuccess.
     */
    override fun approveWorkflow(workflow: Int, formType: Int, event: Int, reject: Int, comment: String) {
        applyModel.approval(workflow, formType, event, reject, comment, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.approveSuccess()
            }
        })
    }

    /**
     * Success gives cancelSuccess with no data; nothing in the presenter resets or reloads the
     * article afterwards.
     */
    override fun cancelApply(fromType: Int, fromId: Int) {
        applyModel.cancelApply(fromType, fromId, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.cancelSuccess()
            }
        })
    }


}
