/*
 * Lists the quotes returned by QuoteModel.getMyQuotes page by page, with pull-to-refresh and
 * load-more. param_offset counts the pages loaded: refresh resets it to 0 before loading, and
 * load-more uses its current value. Each successful response either replaces the list (page 0) or
 * appends to it, and then advances the counter. Tapping a quote opens its detail route unless its
 * status is 5.
 */
package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OrderQuoteAdapter
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import kotlinx.android.synthetic.main.activity_responsible_quotes.*

class ResponsibleQuotesActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // This is a page index, not a row offset. The request offset is param_offset ×
    // Constants.PAGE_SIZE, so the third load asks for rows starting at 2 × PAGE_SIZE.
    private var param_offset = 0

    private var quoteAdapter = OrderQuoteAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("我负责的")
        initView()
        getMyQuotes()
    }

    private fun initView() {
        refreshLayout.setOnRefreshListener {
            param_offset = 0
            getMyQuotes()
        }

        refreshLayout.setOnLoadMoreListener {
            getMyQuotes()
        }

        rv_quote.adapter = quoteAdapter
        // This message view shows until the first successful load, which replaces it with the
        // default empty view.
        quoteAdapter.setEmptyView(getEmptyView(message = "暂无报价"))
        quoteAdapter.setOnItemClickListener { _, _, position ->
            val item = quoteAdapter.getItem(position)
            if (item != null) {
                // 已驳回的报价不可查看详情
                if (item.status == 5) {
                    this.showToast("报价已驳回，等待乙方重新提交")
                    return@setOnItemClickListener
                }
                // The detail screen receives the quote's id under the key "id".
                ARouter.getInstance()
                    .build("/App/QuoteDetail")
                    .withInt("id", item.id)
                    .navigation()
            }
        }
    }

    private fun getMyQuotes() {
        QuoteModel().getMyQuotes(param_offset * Constants.PAGE_SIZE, object : OnHttpEntitysListener<QuoteEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<QuoteEntity>) {
                if (param_offset == 0) {
                    quoteAdapter.setNewInstance(list)
                } else {
                    quoteAdapter.addData(list)
                }
                quoteAdapter.setEmptyView(this@ResponsibleQuotesActivity.getEmptyView())
                // The counter advances only on success, so a failed request leaves it unchanged
                // and the next load asks for the same page again.
                param_offset++
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    override fun setLayID(): Int = R.layout.activity_responsible_quotes
}
