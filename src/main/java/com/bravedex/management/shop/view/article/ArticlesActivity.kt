/*
 * Shows a paged, searchable list of articles of one type and opens an article's detail on tap.
 * Every reload path resets param_offset to 0 and calls getArticles: pull-to-refresh, typing in the
 * search box, the "all" button, an EventBus refresh message and a returned filter. getArticles
 * sends brand, zone, type, offset and title to ArticlesPresenter, which answers through
 * showArticles. showArticles replaces the list when the counter is 0 and appends otherwise, then
 * advances the counter, so the next load-more asks for the following page.
 */
package com.bravedex.management.shop.view.article

import android.content.Intent
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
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
import kotlinx.android.synthetic.main.activity_articles.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/Articles")
class ArticlesActivity : BaseActivity<ArticlesContract.View, ArticlesPresenter>(), ArticlesContract.View {
    private val xsAdapter: ShopArticlesAdapter = ShopArticlesAdapter(mutableListOf())
    private var mSearchEditText: EditText? = null
    /**
     * The last filter chosen on the filter screen. It is sent back to that screen so the screen
     * opens with the current choices, and it is replaced as a whole when a reply arrives.
     */
    private var filter = ArticleEntity()
    // Filled from the "type" extra by ArticlesActivity$$ARouter$$Autowired
    @JvmField
    var pageType = 0

    /**
     * Brand and zone are sent with each request. They hold -1 until a filter sets them, and a
     * filter value of 0 maps back to -1.
     */
    private var param_brand: Int = -1
    private var param_zone: Int = -1
    /**
     * This is a page index, not a row offset: getArticles multiplies it by Constants.PAGE_SIZE,
     * and showArticles increments it after each reply, even an empty one.
     */
    private var param_offset: Int = 0
    private var param_title: String = ""

    override fun initPresenter(): ArticlesPresenter? {
        return ArticlesPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_articles
    }

    override fun todo() {
        initView()
        initOnClick()
        getArticles()
    }

    private fun initOnClick() {
        setRightText(getString(R.string.filter))
        // The request code is never checked on return. Only resultCode
        // CHECK_ARTICLE_FILTER_RESULT_CODE selects the filter reply.
        setRightTextClickListener {
            ARouter.getInstance().build("/App/ArticlesFilter")
                .withSerializable("filter",filter)
                .navigation(this,IntentConstant.BASE_CODE)
        }
    }

    private fun initView() {
        // Only types 1 and 2 set a title here.
        when(pageType){
            1->{
                setToolbarTitle("销售公告")
            }
            2->{
                setToolbarTitle("陈列公告")
            }
        }
        mSearchEditText = findViewById<EditText>(R.id.et_search);
        if (mSearchEditText != null) {
            mSearchEditText!!.run {
                isCursorVisible = true
                isFocusable = true
                isFocusableInTouchMode = true
                hint = "关键字搜索"
            }
        }

        refreshLayout.setOnRefreshListener {
            param_offset = 0
            getArticles()
        }
        // Load-more keeps param_offset, so it asks for the page after the last one shown.
        refreshLayout.setOnLoadMoreListener {
            getArticles()
        }
        common_rv.layoutManager = LinearLayoutManager(this)
        common_rv.adapter = xsAdapter
        common_rv.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_1), 1))
        // Each text change restarts from page 0 with the new title, so every keystroke sends a
        // request.
        et_search.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(editable: String) {
                param_title = editable
                param_offset = 0
                getArticles()
            }
        })

        all.setOnClickListener{
            param_title = ""
            param_offset = 0
            getArticles()
        }

        xsAdapter.setOnItemClickListener { _, _, position ->
            val entity = xsAdapter.getItem(position)
            // A null item opens nothing; otherwise the detail screen receives the article's id as
            // "id".
            entity?.run {
                ARouter.getInstance().build("/App/SalesOrCaseArticleDetail")
                    .withInt("id",id).navigation()
            }
        }
    }

    private fun getArticles() {
        // With no type from the Intent, no request is sent.
        if(pageType== 0){
            return
        }
        val map = mutableMapOf<String, Any>()
        map["brand"] = param_brand
        map["zone"] = param_zone
        map["step"] = 1
        map["type"] = pageType
        // Example: after two replies param_offset is 2, so the request asks for rows starting at 2
        // × PAGE_SIZE.
        map["offset"] = param_offset * Constants.PAGE_SIZE
        map["title"] = param_title
        presenter!!.getArticles(map)
    }

    override fun showArticles(articles: MutableList<ArticleEntity>) {
        hideRefreshView()
        xsAdapter.setEmptyView(getEmptyView(this, R.drawable.icon_default_notification, "暂无公告哦～"))
        // A zero counter means the request was a restart, so the list is replaced; otherwise the
        // new page is appended.
        if (param_offset == 0) {
            xsAdapter.setNewInstance(articles)
        } else {
            xsAdapter.addData(articles)
        }
        param_offset++
    }

    private fun hideRefreshView() {
        // Both indicators are stopped because the reply may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Event code that asks the article list to reload
        if (msg.code == EventCode.REFRESH_ARTICLES) {
            param_offset = 0
            getArticles()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?:return
        // Result code set by ArticlesFilterActivity on submit
        if(resultCode==IntentConstant.CHECK_ARTICLE_FILTER_RESULT_CODE){
            data.getSerializableExtra("filter")?.let {
                // Only an ArticleEntity replaces the filter; anything else leaves the filter and
                // the paging unchanged.
                if(it is ArticleEntity){
                    filter = it
                    // Example: a filter with brand 0 and zone 5 sends brand -1 and zone 5.
                    param_brand = if(filter.brand==0) -1 else filter.brand
                    param_zone = if(filter.zone==0) -1 else filter.zone
                    param_offset = 0
                    getArticles()
                }
            }
        }
    }
}
