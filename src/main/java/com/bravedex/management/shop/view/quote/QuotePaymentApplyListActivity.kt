/*
 * Shows a paged, pull-to-refresh list of payment applications and lets the user narrow it on a
 * separate filter screen. One page counter, param_offset, is shared by getPayments, the refresh
 * and load-more listeners, the event handler and the filter result. Every path that must start
 * over sets it to 0 before calling getPayments, and only a successful response advances it.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.entity.filter.PaymentApplyListFilter
import com.bravedex.management.shop.mvp.model.PaymentModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_quote_payment_apply_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotePaymentApplyListActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    /**
     * Its department and status go into every request; the whole object is replaced when the
     * filter screen returns a result.
     */
    private var mFilter = PaymentApplyListFilter()

    override fun setLayID(): Int = R.layout.activity_quote_payment_apply_list

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun todo() {
        setToolbarTitle("付款申请记录")
        initView()
        getPayments()
    }

    /**
     * Binds one payment per row. The title is set only when XConstant.APPROVAL_FORMTYPE_TITLE has
     * an entry for item.formType.
     */
    val paymentAdapter: BaseQuickAdapter<PaymentEntity, BaseViewHolder> =
        object : BaseQuickAdapter<PaymentEntity, BaseViewHolder>(R.layout.item_expense_apply_layout) {
            override fun convert(helper: BaseViewHolder, item: PaymentEntity) {
                XConstant.APPROVAL_FORMTYPE_TITLE[item.formType]?.let { helper.setText(R.id.tv_name, it) }
                helper.setText(R.id.tv_company, item.applierName)
                    .setText(R.id.tv_date, DateUtil.formatToYMD_HM(item.applyDate))
                val tvStatus = helper.getView<RoundTextView>(R.id.tv_payment_status)
                // The status text and colour come from XConstant.PAYMENT_STATUS, and the border
                // and the text share the same colour resource.
                XConstant.PAYMENT_STATUS[item.status]?.let {
                    tvStatus.text = it.text
                    tvStatus.setBorderColor(ContextCompat.getColor(context, it.bgcolor))
                    tvStatus.setTextColor(ContextCompat.getColor(context, it.bgcolor))
                    tvStatus.setVisibility(View.VISIBLE)
                } ?: run {
                    // INVISIBLE rather than GONE keeps the badge's space in the row layout.
                    tvStatus.setVisibility(View.INVISIBLE)
                }

                val tvApproval = helper.getView<RoundTextView>(R.id.tv_approval)
                XConstant.APPROVAL_STATUS_TITLE_COLORS[item.approval]?.let {
                    tvApproval.text = it.text
                    tvApproval.setBorderColor(ContextCompat.getColor(context, it.bgcolor))
                    tvApproval.setTextColor(ContextCompat.getColor(context, it.bgcolor))
                    tvApproval.setVisibility(View.VISIBLE)
                } ?: run {
                    tvApproval.setVisibility(View.INVISIBLE)
                }
            }
        }
    /**
     * Number of pages already loaded for the current filter. A value of 0 means the next response
     * replaces the list instead of being appended.
     */
    private var param_offset = 0
    private fun initView() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener(View.OnClickListener {
            // Passes the current filter to the filter screen with request code 0. The edited
            // filter comes back through onActivityResult.
            ARouter.getInstance().build("/App/QuotePaymentApplyListFilter")
                .withSerializable("filter", mFilter).navigation(this@QuotePaymentApplyListActivity, 0)
        })

        rv_payment.adapter = paymentAdapter
        rv_payment.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_12), 4))
        paymentAdapter.setOnItemClickListener { adapter, view, position ->
            val item = paymentAdapter.getItem(position)
            if (item != null) {
                ARouter.getInstance().build("/App/ApplyPaymentDetails")
                    .withInt("id", item.id)
                    .withInt("PageType", PageConstant.APPLY_DETAILS).navigation()
            }
        }
        // Pull-to-refresh starts over at the first page.
        refreshLayout.setOnRefreshListener {
            param_offset = 0
            getPayments()
        }
        // Load-more keeps param_offset, so it requests the page after the last one loaded.
        refreshLayout.setOnLoadMoreListener {
            getPayments()
        }
    }

    private fun getPayments() {
        val map = mutableMapOf<String, Any>()
        map["department"] = mFilter.department
        map["vendor"] = 1
        map["status"] = mFilter.status
        // For example, after two successful loads param_offset is 2, so this sends 2 * PAGE_SIZE
        // and the response is appended.
        map["offset"] = param_offset * Constants.PAGE_SIZE
        PaymentModel().getPayments(map, object : OnHttpEntitysListener<PaymentEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<PaymentEntity>) {
                // Page 0 replaces the adapter data, which happens after a refresh, a filter change
                // or an event. Any later page is appended.
                when (param_offset) {
                    0 -> paymentAdapter.setNewInstance(result)
                    else -> paymentAdapter.addData(result)
                }
                // The counter advances only inside onSucceed, so a request that never reaches it
                // leaves the counter unchanged and the same page is asked for again.
                param_offset++
                paymentAdapter.setEmptyView(this@QuotePaymentApplyListActivity.getEmptyView())
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Closes the refresh or load-more indicator once the request completes.
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    /**
     * Delivered on the main thread because isRegisterEventBus returns true. REFRESH_PAYMENT_STATUS
     * reloads from the first page with the current filter, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_PAYMENT_STATUS -> {
                param_offset = 0
                getPayments()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_PAYMENT_FILTER_RESULT_CODE is the result code the filter screen sets on submit. The
        // request code is not checked.
        if (data != null && resultCode == IntentConstant.CHECK_PAYMENT_FILTER_RESULT_CODE) {
            (data.getSerializableExtra("filter") as? PaymentApplyListFilter)?.let {
                // The new filter takes effect from page 0, so the list is replaced rather than
                // appended to.
                mFilter = it
                param_offset = 0
                getPayments()
            }
        }
    }
}
