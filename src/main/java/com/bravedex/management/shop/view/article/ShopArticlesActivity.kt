/*
 * Shows a paged, searchable list of shop articles whose kind comes from pageType, and reloads it
 * on pull-to-refresh, load-more, search typing, the "all" button, a filter-screen result or a
 * REFRESH_ARTICLES event. Every trigger goes through getArticles, which packs the current title,
 * brand, zone, page and shop into a query map for the presenter, and the presenter answers through
 * showArticles. param_offset is the page counter all of them share: a trigger that resets it to 0
 * makes the next answer replace the list, otherwise the answer is appended.
 */
package com.bravedex.management.shop.view.article

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopArticlesAdapter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.mvp.contract.ArticlesContract
import com.bravedex.management.shop.mvp.presenter.ArticlesPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopArticlesActivity : BaseActivity<ArticlesContract.View,ArticlesPresenter>(), ArticlesContract.View {

    // 0 不加载数据
    @JvmField
    var pageType = 0

    /**
     * Page counter, not an item offset: getArticles sends param_offset * Constants.PAGE_SIZE and
     * showArticles adds one after each answer, so after two pages the next request asks for offset
     * 2 * PAGE_SIZE.
     */
    private var param_offset = 0

    @JvmField
    var shopId = 0

    private var mSearchEditText: EditText? = null

    private val xsAdapter: ShopArticlesAdapter =
        ShopArticlesAdapter(ArrayList<ArticleEntity>())


    /**
     * Last filter chosen on the filter screen; it is passed back there so that screen can start
     * from the current choice.
     */
    private var filter = ArticleEntity()

    private var param_title : String = ""
    /**
     * -1 means no brand chosen and getArticles sends it as 0; onActivityResult maps a filter brand
     * of 0 to -1, so both end up as 0 in the query.
     */
    private var param_brand = -1 //品牌
    private var param_zone = -1 //区域

    override fun initPresenter(): ArticlesPresenter {
        return ArticlesPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_articles
    }

    /**
     * Views and listeners are set up before the first request, so its answer finds the adapter
     * already attached.
     */
    override fun todo() {

        initView()

        initOnClick()

        getArticles()

    }


    private fun initView() {
        when(pageType){
            1-> setToolbarTitle("销售公告")
            2-> setToolbarTitle(getString(R.string.shop_announcement))
        }

        mSearchEditText = findViewById<View>(R.id.common_search_tv) as EditText?
        if (mSearchEditText != null){
            mSearchEditText?.apply {
                setCursorVisible(true)
                isFocusable = true
                isFocusableInTouchMode = true
                setHint("关键字搜索")
            }
        }

        // Refresh restarts at page 0 so the answer replaces the list; load-more below keeps the
        // counter so the answer is appended.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            param_offset = 0
            getArticles()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getArticles()
        }

        findViewById<RecyclerView>(R.id.common_rv).apply {
            layoutManager = LinearLayoutManager(this@ShopArticlesActivity)
            adapter = xsAdapter
            addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_1),1))
        }

        // Every text change starts a new first-page query with the typed text as title.
        findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                param_title = s
                param_offset = 0
                getArticles()

            }
        })

        // Clears only the title parameter; the text in the search box stays as typed.
        findViewById<TextView>(R.id.all).setOnClickListener {
            param_title = ""
            param_offset = 0

            getArticles()

        }

        xsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = xsAdapter.getItem(position)
            if (item != null) {
                ARouter.getInstance()
                    .build("/App/SalesOrCaseArticleDetail")
                    .withInt("id", item.id)
                    .withInt("Shop",shopId)
                    .navigation()
            }
        }
    }

    private fun initOnClick() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener(

            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opened for a result; onActivityResult checks only the result code, not this
                    // request code.
                    ARouter.getInstance()
                        .build("/App/ArticlesFilter")
                        .withSerializable("filter", filter)
                        .navigation(this@ShopArticlesActivity, IntentConstant.BASE_CODE)
                }
            }

        )
    }


    private fun getArticles() {

        // Type 0 means nothing is loaded, so the list stays empty.
        if (pageType == 0) return

        val map: MutableMap<String, Any> = mutableMapOf()
        map["brand"] = if (param_brand != -1) param_brand else 0
        map["zone"] = if (param_zone != -1) param_zone else 0
        map["step"] = 1
        map["type"] = pageType
        map["offset"] = param_offset * Constants.PAGE_SIZE
        map["title"] = param_title
        map["shop"] = shopId
        presenter.getShopArticles(map)
    }


    override fun showArticles(articles: MutableList<ArticleEntity>) {
        hideRefreshView()
        xsAdapter.setEmptyView(this.getEmptyView(R.drawable.icon_default_notification, "暂无公告哦～"))
        // A first-page answer replaces the adapter data; later pages are added after what is
        // shown.
        if (param_offset == 0) {
            xsAdapter.setNewInstance(articles)

        } else {
            xsAdapter.addData(articles)
        }
        // Advances even when the page came back empty, so the next load-more asks for the page
        // after it.
        param_offset++
    }

    private fun hideRefreshView(){
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     * Delivered on the main thread; the activity is subscribed because isRegisterEventBus returns
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        if (msg.code == EventCode.REFRESH_ARTICLES) {
            param_offset = 0
            getArticles()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null==data)return
        // Only result code CHECK_ARTICLE_FILTER_RESULT_CODE with an ArticleEntity "filter" extra is
        // applied. Anything else leaves the current filter untouched.
        if (resultCode == IntentConstant.CHECK_ARTICLE_FILTER_RESULT_CODE) {
            val obj = data.getSerializableExtra("filter")
            if (obj != null && obj is ArticleEntity) {
                filter = obj
                // A filter value of 0 becomes -1: brand 5 stays 5, while brand 0 turns into -1 and
                // is then sent as 0.
                param_brand = if (filter.brand!=0) filter.brand else -1
                param_zone = if (filter.zone!=0) filter.zone else -1

                param_offset = 0
                getArticles()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
