/*
 * Shows a paged list of order quotes loaded through QuoteModel.getOrderQuotes, with
 * pull-to-refresh, load-more and a filter screen. All requests share one params map. Filter keys
 * are written only when a filter result arrives, while offset is rewritten before every request
 * from the page counter param_offset. A first page replaces the adapter's data and later pages are
 * appended, and the counter advances only after a successful load. Tapping a quote opens its
 * detail by id unless the quote's status is 5.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OrderQuoteAdapter
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.entity.filter.OrderQuoteFilter
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.LinkedHashMap

class OrderQuoteListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Index of the next page to fetch, not a row offset. getQuotes multiplies it by
     * Constants.PAGE_SIZE and raises it by one after each success.
     */
    private var param_offset: Int = 0
    private var filter: OrderQuoteFilter = OrderQuoteFilter()
    /**
     * Kept across requests so filter values survive refresh and paging. Until a filter is chosen
     * it holds only offset.
     */
    private val params = LinkedHashMap<String, Any>()
    private var quoteAdapter: OrderQuoteAdapter = OrderQuoteAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("订单报价")
        initView()
        getQuotes()
    }

    private fun initView() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Request code BASE_CODE is sent, but the result is recognised only by result code
                // CHECK_ORDER_QUOTE_FILTER_RESULT_CODE in onActivityResult.
                ARouter.getInstance().build("/App/OrderQuoteListFilter")
                    .withSerializable("filter", filter)
                    .navigation(this@OrderQuoteListActivity, IntentConstant.BASE_CODE)
            }
        })
        findViewById<RecyclerView>(R.id.rv_quote).apply {
            adapter = quoteAdapter
        }
        // Shown whenever the adapter has no items, for example when the first page comes back
        // empty.
        quoteAdapter.setEmptyView(getEmptyView(text = "暂无报价"))
        quoteAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean: QuoteEntity? = quoteAdapter.getItem(position)
                if (bean == null) {
                    return
                }
                val status = bean.status
                // Status 5 quotes are not opened. The toast only tells the user that the quote was
                // rejected and is waiting for the other party to resubmit it.
                if (status == 5) {
                    showToast("报价已驳回，等待乙方重新提交")
                    return
                }
                ARouter.getInstance().build("/App/QuoteDetail")
                    .withInt("id", bean.id)
                    .navigation()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Back to page 0, so the response replaces the list instead of being appended
                    // to it.
                    param_offset = 0
                    getQuotes()
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Uses the counter left by the last success, so it fetches the page after the
                    // ones already shown.
                    getQuotes()
                }
            })
        }
    }

    private fun getQuotes() {
        // For example, with a page size of 20 and param_offset 2, offset is 40, which is the start
        // of the third page.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        QuoteModel().getOrderQuotes(
            params,
            object : OnHttpEntitysListener<QuoteEntity>() {
                override fun onSucceed(tag: Any?, result: MutableList<QuoteEntity>) {
                    // param_offset still holds the page just requested here, because it is raised
                    // only after this check.
                    if (param_offset == 0) {
                        quoteAdapter.setNewInstance(result)
                    } else {
                        quoteAdapter.addData(result)
                    }
                    // Not reached on failure, so the next load-more asks for the same page again.
                    param_offset++
                }

                override fun onComplete(tag: Any?) {
                    super.onComplete(tag)
                    // Closes whichever indicator is active, the refresh header or the load-more
                    // footer.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        when (resultCode) {
            IntentConstant.CHECK_ORDER_QUOTE_FILTER_RESULT_CODE -> {
                // A missing or wrongly typed extra falls back to a default filter. Its values then
                // overwrite every filter key in params.
                filter = data.getSerializableExtra("filter") as? OrderQuoteFilter
                    ?: OrderQuoteFilter()
                params["brand"] = filter.brand
                params["type"] = filter.type
                params["status"] = filter.status
                params["vendor"] = filter.vendor
                params["bgn"] = filter.bgn
                params["due"] = filter.due
                params["zone"] = filter.zone
                // A new filter restarts at page 0, so the reloaded first page replaces the old
                // list.
                param_offset = 0
                getQuotes()
            }
        }
    }

    override fun setLayID() = R.layout.activity_order_quote_list

}
