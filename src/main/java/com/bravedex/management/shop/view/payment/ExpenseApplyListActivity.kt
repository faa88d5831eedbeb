/*
 * Shows a paged list of expense applications that the user can filter, refresh and page through.
 * getExpenses copies status and department from mFilter, asks ExpenseModel for one page starting
 * at param_offset * PAGE_SIZE, and either replaces or appends the adapter data. Every full reload
 * sets param_offset to 0 before calling getExpenses: pull-to-refresh, a submitted filter, and the
 * REFRESH_APPLYS and REFRESH_PAYMENT_STATUS events all do this. Load-more calls getExpenses
 * without resetting it. The filter is edited in ExpenseApplyListFilterActivity and comes back
 * through onActivityResult.
 */
package com.bravedex.management.shop.view.payment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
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
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.entity.filter.ExpenseApplyListFilter
import com.bravedex.management.shop.mvp.model.ExpenseModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpenseApplyListActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Counts the pages already loaded and is also the index of the next page to request. A value
     * of 0 means the next successful response replaces the list instead of extending it.
     */
    private var param_offset: Int = 0
    /**
     * Overwritten from mFilter at the start of every getExpenses call, so these two fields only
     * hold what the last request sent.
     */
    private var param_status: Int = 0
    private var param_department: Int = 0
    /**
     * Passed to the filter screen as its starting state and replaced by the filter that screen
     * returns.
     */
    private var mFilter: ExpenseApplyListFilter? = ExpenseApplyListFilter()
    val expenseAdapter: BaseQuickAdapter<ExpenseApplyEntity, BaseViewHolder> =
        object : BaseQuickAdapter<ExpenseApplyEntity, BaseViewHolder>(R.layout.item_expense_apply_layout) {
            override fun convert(helper: BaseViewHolder, item: ExpenseApplyEntity) {
                // If formType has no entry in the title map, setText is not called and
                // tv_form_title keeps whatever text the view already holds.
                XConstant.APPROVAL_FORMTYPE_TITLE[item.formType]?.let {
                    helper.setText(R.id.tv_form_title,it)
                }

                helper.setText(R.id.tv_name,item.applierName)
                    .setText(R.id.tv_time,DateUtil.formatToYMD_HM(item.applyDate))
                var tv_status = helper.getView<RoundTextView>(R.id.tv_pay_status)
                // An unknown status hides the badge with INVISIBLE rather than GONE, so the badge
                // still takes its space in the row.
                XConstant.PAYMENT_STATUS[item.status]?.let {
                    tv_status.text = it.text
                    tv_status.setBorderColor(ContextCompat.getColor(context,it.bgcolor))
                    tv_status.setTextColor (ContextCompat.getColor(context,it.bgcolor))
                    tv_status.visibility = View.VISIBLE

                }?:run { tv_status.visibility = View.INVISIBLE  }
                var tv_approval = helper.getView<RoundTextView>(R.id.tv_approval)
                // Uses the same lookup-or-hide pattern as the payment badge, but reads
                // item.approval from the approval-status map.
                XConstant.APPROVAL_STATUS_TITLE_COLORS[item.approval]?.let {
                    tv_approval.text = it.text
                    tv_approval.setBorderColor(ContextCompat.getColor(context,it.bgcolor))
                    tv_approval.setTextColor (ContextCompat.getColor(context,it.bgcolor))
                    tv_approval.visibility = View.VISIBLE

                }?:run { tv_approval.visibility = View.INVISIBLE  }
            }
        }

    /**
     * initView attaches the adapter and listeners before the first request, so the first page's
     * result has an adapter to land in.
     */
    override fun todo() {
        setToolbarTitle("报销申请")
        initView()
        getExpenses()
    }

    override fun isRegisterEventBus(): Boolean = true
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_expense_apply_list
    }
    private fun initView() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener (View.OnClickListener {
            // Launches the filter screen with request code 0. Its answer is handled in
            // onActivityResult, which only checks the result code.
            ARouter.getInstance().build("/App/ExpenseApplyListFilter")
                .withSerializable("filter",mFilter)
                .navigation(this@ExpenseApplyListActivity,0)
        })
        val rv_expense_apply = findViewById<RecyclerView>(R.id.rv_expense)
        rv_expense_apply.adapter = expenseAdapter
        rv_expense_apply.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_12),4))
        // getItem can return null for a stale position, and in that case the click does nothing.
        expenseAdapter.setOnItemClickListener { adapter, view, position ->
            expenseAdapter.getItem(position)?.let {
                ARouter.getInstance().build("/App/ApplyExpenseDetails")
                    .withInt("id",it.id)
                    .withInt("PageType",PageConstant.APPLY_DETAILS)
                    .navigation()
            }
        }
        // A pull-down reloads from page 0, so the success handler replaces the whole list.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            param_offset = 0
            getExpenses()
        }
        // Load-more keeps the current offset, so it requests the page after the last one that
        // loaded successfully.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getExpenses()
        }
    }




    /**
     * 获取费用报销
     */
    private fun getExpenses() {
        // When mFilter is null, the last status and department values are sent again unchanged.
        mFilter?.let {
            param_status = it.status
            param_department = it.department
        }
        // The start index is derived from the page count. For example, if PAGE_SIZE were 20 and
        // two pages had loaded, param_offset would be 2 and the request would start at 40.
        ExpenseModel().getExpenses(param_status,param_department,param_offset * Constants.PAGE_SIZE,
            object:OnHttpEntitysListener<ExpenseApplyEntity>(){
                override fun onSucceed(tag: Any?, result: MutableList<ExpenseApplyEntity>) {
                    // setNewInstance swaps in the result for a first page, and addData appends
                    // pages after it.
                    if (param_offset == 0){
                        expenseAdapter.setNewInstance(result)
                    }else{
                        expenseAdapter.addData(result)
                    }
                    // The empty view is set again after every successful load, so it shows
                    // whenever the adapter holds no rows.
                    expenseAdapter.setEmptyView(getEmptyView())
                    // The offset only advances on success, so a failed load-more asks for the same
                    // page again next time.
                    param_offset++
                }

                // Ends whichever refresh header or load-more footer animation started this
                // request.
                override fun onComplete(tag: Any?) {
                    super.onComplete(tag)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                }
            })
    }
    /**
     * Runs on the main thread because the handler restarts a fetch whose callbacks update the
     * adapter. Delivery depends on isRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  onReceiver(msg:EventMessage<Any>){
        when(msg.code){
            // Both codes reload from the first page. REFRESH_PAYMENT_STATUS is posted by
            // MarkPaymentActivity after a payment is recorded.
            EventCode.REFRESH_APPLYS,EventCode.REFRESH_PAYMENT_STATUS ->{
                param_offset = 0
                getExpenses()
            }
        }
    }

    /**
     * The request code is not checked, so any launched screen that returns this result code with a
     * filter extra replaces the filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_PAYMENT_FILTER_RESULT_CODE is the result code ExpenseApplyListFilterActivity sets
        // on submit. Any other result, such as back, leaves the filter unchanged.
        if (resultCode  == IntentConstant.CHECK_PAYMENT_FILTER_RESULT_CODE && data != null){
            (data.getSerializableExtra("filter") as? ExpenseApplyListFilter)?.let {
                // A new filter starts again from page 0 so the list shows only matching rows.
                mFilter = it
                param_offset = 0
                getExpenses()
            }
        }
    }
}
