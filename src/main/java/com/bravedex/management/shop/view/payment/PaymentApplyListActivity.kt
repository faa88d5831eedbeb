/*
 * Shows a paged list of payment requests and keeps it in step with a filter edited on a separate
 * screen. Every load goes through getPayments, which builds the query from mFilter and the page
 * counter param_offset. A counter of 0 replaces the adapter's data, any other value appends to it,
 * and each success advances the counter. Pull-to-refresh, the REFRESH_PAYMENT_STATUS event and a
 * returned filter all reset the counter to 0 before loading, while load-more keeps it; tapping a
 * row opens that payment's detail page by id.
 */
package com.bravedex.management.shop.view.payment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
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
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_payment_apply_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentApplyListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Number of pages loaded so far; getPayments turns it into the request offset and increments
     * it only after a successful response, so it also decides whether the next result replaces or
     * appends.
     */
    private var param_offset: Int = 0
    /**
     * Current query conditions; starts as a default PaymentApplyListFilter and is replaced only by
     * one returned from the filter screen.
     */
    private var mFilter: PaymentApplyListFilter = PaymentApplyListFilter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_payment_apply_list
    }

    override fun todo() {
        setToolbarTitle("付款列表")
        initView()
        // The first load runs with param_offset at 0, so its result becomes the adapter's whole
        // data set.
        getPayments()
    }

    private fun initView() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Opens the filter screen for a result with request code 0 and hands it the
                // current filter, so its choices start from what is applied now; the reply is read
                // in onActivityResult.
                ARouter.getInstance().build("/App/PaymentApplyListFilter")
                    .withSerializable("filter", mFilter).navigation(this@PaymentApplyListActivity, 0)
            }
        })
        // paymentAdapter is a property initializer, which runs when the activity object is
        // constructed, so it already exists here even though it is declared further down.
        rv_payment.adapter = paymentAdapter
        rv_payment.addItemDecoration(
            CommonItemDecoration(
                UiUtils.getDimen(R.dimen.dp_12),
                4
            )
        )
        paymentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val payment = paymentAdapter.getItem(position)
                // Taps where getItem gives null are ignored.
                if (payment != null) {
                    ARouter.getInstance().build("/App/ApplyPaymentDetails")
                        .withInt("id", payment.id).withInt("PageType", PageConstant.APPLY_DETAILS).navigation()
                }
            }

        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting before the call makes the response replace the list instead of
                // appending to it.
                param_offset = 0
                getPayments()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Leaves param_offset as it is, so the request asks for the page after those
                // already shown.
                getPayments()
            }
        })
    }


    private fun getPayments() {
        var params = mutableMapOf<String, Any>()
        // The filter's type field is sent under the key vendor; the filter screen fills it with 0
        // or 1 for its two request kinds.
        params["department"] = mFilter.department
        params["vendor"] = mFilter.type
        params["status"] = mFilter.status
        // param_offset counts loaded pages of 20 items
        params["offset"] = param_offset * Constants.PAGE_SIZE
        PaymentModel().getPayments(params, object : OnHttpEntitysListener<PaymentEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<PaymentEntity>) {
                // Example: after two successful loads param_offset is 2, so a load-more asks for
                // offset 2 * PAGE_SIZE and its rows are added below; a refresh sets it back to 0,
                // so the rows replace everything.
                if (param_offset == 0) {
                    paymentAdapter.setNewInstance(result)
                } else {
                    paymentAdapter.addData(result)
                }
                // Advanced only here, after data has arrived, so the next call requests the
                // following page.
                param_offset++
                paymentAdapter.setEmptyView(getEmptyView())
                // Ends whichever animation started this load, the pull-down header or the
                // load-more footer.
                refreshLayout.closeHeaderOrFooter()
            }

        })

    }



    /**
     * Binds each PaymentEntity into the item layout; the title and both badges' texts and colours
     * come from XConstant lookup maps keyed by the entity's codes.
     */
    val paymentAdapter: BaseQuickAdapter<PaymentEntity, BaseViewHolder> = object : BaseQuickAdapter<PaymentEntity, BaseViewHolder>(R.layout.item_expense_apply_layout) {
        override fun convert(helper: BaseViewHolder, item: PaymentEntity) {
            // The title is set only when formType has an entry in the map; otherwise the view
            // keeps the text it already holds.
            XConstant.APPROVAL_FORMTYPE_TITLE[item.formType]?.let {
                helper.setText(R.id.tv_title, it)
            }
            helper.setText(R.id.tv_applier, item.applierName).setText(
                R.id.tv_date,
                DateUtil.formatToYMD_HM(item.applyDate)
            )

            var tv_status = helper.getView<RoundTextView>(R.id.tv_status)
            // A known status shows as an outlined badge whose border and text both take the
            // entry's bgcolor.
            XConstant.PAYMENT_STATUS[item.status]?.let {
                tv_status.setText(it.text)
                tv_status.setBorderColor(ContextCompat.getColor(context, it.bgcolor))
                tv_status.setTextColor(ContextCompat.getColor(context, it.bgcolor))
                tv_status.visibility = View.VISIBLE
            } ?: run {
                // INVISIBLE rather than GONE, so the badge still holds its space and the row's
                // layout does not shift.
                tv_status.visibility = View.INVISIBLE
            }

            var tv_approval = helper.getView<RoundTextView>(R.id.tv_approval)
            // The approval badge follows the same rule as the status badge, using the approval
            // code and its own map.
            XConstant.APPROVAL_STATUS_TITLE_COLORS[item.approval]?.let {
                tv_approval.setText(it.text)
                tv_approval.setBorderColor(ContextCompat.getColor(context, it.bgcolor))
                tv_approval.setTextColor(ContextCompat.getColor(context, it.bgcolor))
                tv_approval.visibility = View.VISIBLE
            } ?: run {
                tv_approval.visibility = View.INVISIBLE
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Other event codes are ignored; a status-refresh event reloads from the first page so
        // changed rows are shown.
        when (msg.code) {
            EventCode.REFRESH_PAYMENT_STATUS -> {
                param_offset = 0
                getPayments()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on the result code set by the filter screen's submit button, not on the
        // request code; a missing intent or an extra that is not a PaymentApplyListFilter leaves
        // the current filter and list untouched.
        when (resultCode) {
            IntentConstant.CHECK_PAYMENT_FILTER_RESULT_CODE -> {
                data?.let {
                    var filter = it.getSerializableExtra("filter") as? PaymentApplyListFilter
                    filter?.let {
                        mFilter = it
                        param_offset = 0
                        getPayments()
                    }
                }
            }
        }
    }

}
