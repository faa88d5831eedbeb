package com.bravedex.management.shop.view.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopArticlesAdapter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.SalesManagementContract
import com.bravedex.management.shop.mvp.presenter.SalesManagementPresenter
import com.bravedex.management.shop.utils.getEmptyView

/**
 * 销售管理 (/App/SalesManagement): the company's sales announcements (article type 1), "more" opens the full list.
 */
class SalesManagementActivity : BaseActivity<SalesManagementContract.View, SalesManagementPresenter>(),
    SalesManagementContract.View {

    private val articleAdapter = ShopArticlesAdapter(arrayListOf())

    override fun setLayID(): Int = R.layout.activity_sales_management

    override fun initPresenter(): SalesManagementPresenter = SalesManagementPresenter()

    override fun todo() {
        setToolbarTitle("销售管理")
        findViewById<RecyclerView>(R.id.rv_articles).adapter = articleAdapter
        articleAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/App/SalesOrCaseArticleDetail")
                .withInt("id", articleAdapter.getItem(position).id).navigation()
        }
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            ARouter.getInstance().build("/App/Articles").withInt("type", 1).navigation()
        }
        // Requested last, after the adapter and listeners are set up, so showArticles finds a list
        // that is already attached and wired.
        presenter.getArticles(1)
    }

    override fun showArticles(article: MutableList<ArticleEntity>, type: Int) {
        // The empty view is set after the data, so BaseQuickAdapter shows it only when the
        // returned list is empty.
        articleAdapter.setNewInstance(article)
        articleAdapter.setEmptyView(getEmptyView())
    }
}
