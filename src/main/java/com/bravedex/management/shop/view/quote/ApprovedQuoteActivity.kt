package com.bravedex.management.shop.view.quote

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ApprovalsAdapter
import com.bravedex.management.shop.entity.ApprovalEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import kotlinx.android.synthetic.main.activity_approved_quote.*

class ApprovedQuoteActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private var approvalAdapter = ApprovalsAdapter(arrayListOf())
    // Counts pages already loaded, not rows. After two successful loads it is 2, so the next
    // request starts at 2 * PAGE_SIZE.
    private var param_offset = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("我审批过的")
        initView()
        getApprovalQuotes()
    }

    override fun setLayID(): Int {
        return R.layout.activity_approved_quote
    }

    private fun initView() {
        refreshLayout.setOnRefreshListener {
            // Resetting to 0 makes the next success replace the list instead of appending to it.
            param_offset = 0
            getApprovalQuotes()
        }
        refreshLayout.setOnLoadMoreListener { getApprovalQuotes() }

        rv_quote.adapter = approvalAdapter.apply {
            setEmptyView(this@ApprovedQuoteActivity.getEmptyView())
            setOnItemClickListener { _, _, position ->
                (getItem(position))?.let {
                    if (it.status == 5) {
                        showToast("报价已驳回，等待乙方重新提交")
                    } else {
                        // The detail route receives the entry's form value as "id".
                        ARouter.getInstance().build("/App/QuoteDetail").withInt("id", it.form).navigation()
                    }
                }
            }
        }
    }

    private fun getApprovalQuotes() {
        QuoteModel().getApprovalQuotes(param_offset * Constants.PAGE_SIZE, object : OnHttpEntitysListener<ApprovalEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ApprovalEntity>) {
                if (param_offset == 0) {
                    approvalAdapter.setNewInstance(list)
                } else {
                    approvalAdapter.addData(list)
                }
                // The counter advances only in onSucceed, so a request that does not succeed
                // leaves it unchanged and the same page is asked for again.
                param_offset++
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Closes whichever indicator, refresh header or load-more footer, started this
                // request.
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }
}
