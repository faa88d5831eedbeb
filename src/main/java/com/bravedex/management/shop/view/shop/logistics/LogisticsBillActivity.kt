/*
 * Shows a yearly freight bill: a header with totals and a list with one row per month. Starting
 * from a filter set to the current year, getFreightBill copies the filter into a request map and
 * asks LogisticsBillPresenter for the bill. The results come back through the
 * LogisticsBillContract.View callbacks, one for the header and one for the monthly list. The
 * Filter button opens the filter screen with the current filter, and a returned filter replaces it
 * and triggers a new load.
 */
package com.bravedex.management.shop.view.shop.logistics

import android.annotation.SuppressLint
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.LogisticsBillAdapter
import com.bravedex.management.shop.entity.FreightBillTotalEntity
import com.bravedex.management.shop.entity.filter.LogisticsBillsFilter
import com.bravedex.management.shop.mvp.contract.LogisticsBillContract
import com.bravedex.management.shop.mvp.presenter.LogisticsBillPresenter
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration2
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_logistics_bill.*

class LogisticsBillActivity : BaseActivity<LogisticsBillContract.View, LogisticsBillPresenter>(),
    LogisticsBillContract.View {
    override fun initPresenter(): LogisticsBillPresenter {
        return LogisticsBillPresenter()
    }

    // The active filter. It is passed to the filter screen and replaced by whatever that screen
    // sends back, so each load reads this object.
    private var mFilter = LogisticsBillsFilter()
    // A single request map reused by every load. getFreightBill overwrites its keys each time
    // instead of building a new map.
    val params = mutableMapOf<String, Any>()

    /**
     * 每月的账单记录默认记录（用于初始化账单列表）
     */
    val yearBill = ArrayList<FreightBillTotalEntity>()
    // The adapter holds no data until onShowYearBill gives it the merged twelve-month list.
    private val billAdapter = LogisticsBillAdapter()
    override fun todo() {
        setToolbarTitle("物流账单")
        setRightText(getString(R.string.filter))
        setRightTextClickListener {
            // The reply is recognised by result code CHECK_LOGISTICS_FILTER_RESULT_CODE in
            // onActivityResult, not by request code BASE_CODE.
            ARouter.getInstance().build("/App/LogisticsFilter").withSerializable("filter", mFilter)
                .navigation(this, IntentConstant.BASE_CODE)
        }
        // The year is turned into an Int and back so the filter holds a plain number string before
        // the first load.
        mFilter.year = DateUtil.getYear(System.currentTimeMillis()).toInt().toString()
        // initView must run before getFreightBill, so the twelve placeholder months exist before
        // any reply is merged into them.
        initView()
        getFreightBill()
    }

    private fun getFreightBill() {
        params.remove("list")
        mFilter?.run {
            params["brand"] = this.brand
            params["zone"] = this.zone
            params["warehouse"] = this.warehouse
            params["year"] = this.year
            // The bill type is passed as a separate argument to the presenter and is not put into
            // params.
            presenter.getBill(params, this.type)
        }
    }

    private fun initView() {
        rv_bill.adapter = billAdapter
        rv_bill.addItemDecoration(
            CommonItemDecoration2(
                0,
                UiUtils.dip2px(13f),
                0,
                UiUtils.dip2px(10f),
                0,
                UiUtils.dip2px(13f)
            )
        )
        //默认初始化为0的账单记录列表
        for (i in 1..12) {
            // Each placeholder is built from its month number 1..12. It fills any month that the
            // reply leaves out.
            yearBill.add(FreightBillTotalEntity(i))
        }
    }

    override fun onShowTotalBill(bean: FreightBillTotalEntity) {
        updateHeadView(bean)
    }

    override fun onShowYearBill(list: List<FreightBillTotalEntity>) {
        //按月份合并账单数据
        val mapResult = mutableMapOf<Int?, FreightBillTotalEntity>()
        // Entries are keyed by month, so if two entries share a month the later one wins.
        list.forEach {
            mapResult[it.month] = it
        }
        val yearBillResult = ArrayList<FreightBillTotalEntity>()
        // The loop runs over the placeholders, so the result always stays in month order with one
        // row per placeholder. Reply entries whose month is null or outside 1..12 are dropped.
        // Example: a reply for months 3 and 7 gives 12 rows, with rows 3 and 7 from the reply and
        // the other ten from placeholders.
        yearBill.forEach {
            if (mapResult.containsKey(it.month)) {
                yearBillResult.add(mapResult[it.month] ?: FreightBillTotalEntity())
            } else {
                yearBillResult.add(it)
            }

        }
        // setNewInstance replaces the adapter's whole list rather than appending to it.
        billAdapter.setNewInstance(yearBillResult)
    }

    @SuppressLint("SetTextI18n")
    private fun updateHeadView(bean: FreightBillTotalEntity) {
        tv_amount.text = "￥" + StringConvert.getNotScience(bean.amount)
        tv_actually_paid.text = "￥" + StringConvert.getNotScience(bean.paid)
        // The unpaid figure is computed here and not read from the reply. Example: amount 500 and
        // paid 320 show ￥180.
        tv_unpaid.text = "￥" + StringConvert.getNotScience(bean.amount - bean.paid)
        tv_pay_to.text = bean.dpays.toString() + "件"
        tv_send.text = bean.sents.toString() + "件"
        tv_receive.text = bean.recvs.toString() + "件"
        // The count in this field is sents plus recvs. Example: 4 sent and 6 received show "10件".
        tv_paid_item.text = (bean.sents + bean.recvs).toString() + "件"
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_bill
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_LOGISTICS_FILTER_RESULT_CODE is the result code the filter screen sets on submit.
        if (resultCode == IntentConstant.CHECK_LOGISTICS_FILTER_RESULT_CODE) {
            val filter = data?.getSerializableExtra("filter") as? LogisticsBillsFilter
            // If the extra is missing or is not a LogisticsBillsFilter, a fresh default filter is
            // used, and the bill is reloaded either way.
            mFilter = filter ?: LogisticsBillsFilter()
            getFreightBill()
        }
    }
}
