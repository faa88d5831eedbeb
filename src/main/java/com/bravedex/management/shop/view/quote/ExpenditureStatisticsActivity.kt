/*
 * Lists order quotes for one outlay type in pages, with an optional filter. All query keys live in
 * the shared params map. getQuotes writes outlayType and offset into it before each request.
 * onActivityResult adds the filter keys returned by the filter screen. The spending button passes
 * the same map on. param_offset counts loaded pages: page 0 replaces the adapter contents and
 * later pages append.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OrderQuoteAdapter
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.filter.OrderQuoteFilter
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import kotlinx.android.synthetic.main.activity_expenditure_statistics.*

class ExpenditureStatisticsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Set from the "type" extra. The values 1 and 2 choose the toolbar title in initView, and 0 is
    // the default when the extra is absent.
    @JvmField
    var param_outlayType = 0

    private var param_offset = 0
    private var quoteAdapter = OrderQuoteAdapter()
    private var filter = OrderQuoteFilter()
    // Kept for the life of the screen, so filter keys stay in every later request until a new
    // filter result overwrites them.
    private val params = mutableMapOf<String, Any>()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("支出统计")
        // Copies the outlay type into the filter so that the filter screen receives it.
        filter.outlayType = param_outlayType
        initView()
        getQuotes()
    }

    override fun setLayID(): Int {
        return R.layout.activity_expenditure_statistics
    }

    private fun initView() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener {
            // Opened for a result with BASE_CODE. onActivityResult checks only the result code,
            // not this request code.
            ARouter.getInstance().build("/App/ExpenditureStatisticsFilter")
                    .withSerializable("filter", filter)
                    .navigation(this@ExpenditureStatisticsActivity, IntentConstant.BASE_CODE)
        }
        when (param_outlayType) {
            1 -> setToolbarTitle("待确认支出")
            2 -> setToolbarTitle("已确认支出")
        }
        rv_quote.adapter = quoteAdapter.apply {
            setEmptyView(this@ExpenditureStatisticsActivity.getEmptyView(msg = "暂无报价"))
            setOnItemClickListener { _, _, position ->
                (getItem(position))?.let {
                    if (it.status == 5) {
                        showToast("该报价已驳回，等待乙方重新提交")
                    } else {
                        ARouter.getInstance().build("/App/QuoteDetail").withInt("id", it.id).navigation()
                    }
                }
            }
        }
        refreshLayout.setOnRefreshListener { refreshLayout ->
            param_offset = 0
            getQuotes()
        }
        refreshLayout.setOnLoadMoreListener {
            getQuotes()
        }
        // The map is wrapped at click time, so it carries the current filter keys and the offset
        // of the last request.
        iv_spending_here.setOnClickListener {
            ARouter.getInstance().build("/App/SpendingHere")
                    .withSerializable("filter", SerializableMap(params))
                    .navigation()
        }
    }

    private fun getQuotes() {
        params["outlayType"] = param_outlayType
        // The offset is a row count: with param_offset at 2 it is 2 * PAGE_SIZE.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        QuoteModel().getOrderQuotes(params, object : OnHttpEntitysListener<QuoteEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<QuoteEntity>) {
                // The indicator is closed only in onSucceed, because this listener overrides no
                // onComplete.
                refreshLayout.closeHeaderOrFooter()
                if (param_offset == 0) {
                    quoteAdapter.setNewInstance(result)
                } else {
                    quoteAdapter.addData(result)
                }
                // The counter advances only after a successful load, so the next load-more asks
                // for the following page.
                param_offset++
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code CHECK_ORDER_QUOTE_FILTER_RESULT_CODE with data applies a filter. A
        // missing or wrongly typed "filter" extra falls back to a fresh OrderQuoteFilter.
        if (data != null && resultCode == IntentConstant.CHECK_ORDER_QUOTE_FILTER_RESULT_CODE) {
            filter = data.getSerializableExtra("filter") as? OrderQuoteFilter ?: OrderQuoteFilter()
            // The keys are overwritten in place and never removed, so each applied filter replaces
            // the values of the one before.
            params.apply {
                put("brand", filter.brand)
                put("outlayType", param_outlayType)
                put("type", filter.type)
                put("vendor", filter.vendor)
                put("bgn", filter.bgn)
                put("due", filter.due)
                put("zone", filter.zone)
            }
            // Goes back to the first page so that the filtered results replace the current list.
            param_offset = 0
            getQuotes()
        }
    }
}
