/*
 * Shows a paged, filterable list of shop quotes loaded through QuoteModel and drawn by
 * ShopQuoteAdapter. All requests share the params map: getQuotes writes the paging keys into it,
 * onActivityResult writes the filter keys, and the same map is handed to the total chart screen.
 * param_offset counts loaded pages. It goes back to 0 on refresh or a new filter, so the next
 * response replaces the list, and it advances after each successful load, so the next response is
 * appended. Tapping a row opens that shop's chart.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopQuoteEntity
import com.bravedex.management.shop.entity.filter.QuoteFilter
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_shop_quote_list.*

/**
 * 门店-报价列表-主页
 */
class ShopQuoteListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Page index, not a row count; getQuotes multiplies it by Constants.PAGE_SIZE to get the
    // request offset.
    private var param_offset = 0
    private val params = mutableMapOf<String, Any>()
    private var filter = QuoteFilter()
    private val shopQuoteAdapter = ShopQuoteAdapter(R.layout.item_shop_quote_layout)

    override fun setLayID(): Int {
        return R.layout.activity_shop_quote_list
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("门店报价")
        setRightText(getString(R.string.filter))
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current filter is sent along so the filter screen starts from it; its result
                // comes back through onActivityResult.
                ARouter.getInstance()
                        .build("/App/HomeQuoteFilter")
                        .withSerializable("filter", filter)
                        .navigation(this@ShopQuoteListActivity, IntentConstant.BASE_CODE)
            }
        })

        initView()

        getQuotes()
    }

    private fun initView() {
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                param_offset = 0
                getQuotes()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Leaves param_offset as it is, so this requests the page after the last one
                // loaded.
                getQuotes()
            }
        })

        rv_quote.adapter = shopQuoteAdapter
        shopQuoteAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val shop = shopQuoteAdapter.getItem(position)
                shop?.let {
                    ARouter.getInstance()
                            .build("/App/ShopQuoteChart")
                            .withSerializable("Shop", ShopEntity(it.id, it.name, it.area, it.cacheDays))
                            .navigation()
                }
            }
        })

        iv_count.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the live params, so the total chart uses the same filter keys as the
                // list, plus the pop and offset set by the last request.
                ARouter.getInstance().build("/App/QuoteTotalChart")
                        .withSerializable("filter", SerializableMap(params))
                        .navigation()
            }
        })
    }

    private fun getQuotes() {
        params["pop"] = 1
        // With param_offset 2 the request starts at row 2 × PAGE_SIZE, which is the third page.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        QuoteModel().getQuotes(params, object : OnHttpEntitysListener<ShopQuoteEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ShopQuoteEntity>) {
                // Page 0 replaces the list, so a refresh or a new filter drops the old rows; later
                // pages are appended.
                if (param_offset == 0) shopQuoteAdapter.setNewInstance(result)
                else shopQuoteAdapter.addData(result)
                // Advanced only inside onSucceed, so a failed load-more asks for the same page the
                // next time.
                param_offset++
                shopQuoteAdapter.setEmptyView(this@ShopQuoteListActivity.getEmptyView(msg = "暂无报价哦~"))
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Closes whichever indicator is open, pull-to-refresh or load-more, on failure too.
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A filter is applied only when result code CHECK_QUOTE_FILTER_RESULT_CODE comes back with
        // data. Any other result leaves the current list untouched.
        if (data != null && resultCode == IntentConstant.CHECK_QUOTE_FILTER_RESULT_CODE) {
            (data.getSerializableExtra("filter") as? QuoteFilter)?.let {
                // The filter keys overwrite earlier values in params, and paging starts again at
                // page 0.
                filter = it
                params["brand"] = filter.brand
                params["zone"] = filter.zone
                params["type"] = filter.type
                params["status"] = filter.status
                param_offset = 0
                getQuotes()
            }
        }
    }
}
