package com.bravedex.management.shop.view.home.logistics

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WaybillAdapter
import com.bravedex.management.shop.entity.WaybillEntity
import com.bravedex.management.shop.entity.filter.LogisticsInquiryFilter
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/*物流查询*/
class LogisticsInquiryHomeActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Zero-based index of the next page to request. It only advances after a successful response,
     * so a failed load-more asks for the same page again.
     */
    private var param_offset = 0
    private var mFilter: LogisticsInquiryFilter? = LogisticsInquiryFilter()
    private val waybillAdapter = WaybillAdapter()

    // Query parameters, reused across requests
    @get:JvmName("getParams_2")
    val params: MutableMap<String, Any> = LinkedHashMap()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_inquiry_list
    }

    override fun todo() {
        setToolbarTitle("物流查询")
        setRightText(getString(R.string.filter))
        // The filter screen is opened for a result with IntentConstant.BASE_CODE, and
        // onActivityResult picks up the filter it returns.
        setRightTextClickListener(View.OnClickListener {
            ARouter.getInstance().build("/App/LogisticsInquiryFilter")
                .withSerializable("filter", mFilter)
                .navigation(this@LogisticsInquiryHomeActivity, IntentConstant.BASE_CODE)
        })
        initView()
        // The default range is the current month: bgn is its first day and due its last, both
        // computed by DateUtil from the current time. They are set before getWayBill so the first
        // request carries them.
        mFilter!!.bgn = DateUtil.getMonthfirstDay(System.currentTimeMillis())
        mFilter!!.due = DateUtil.getEndMonthLastDay(System.currentTimeMillis())
        getWayBill()
    }

    private fun initView() {
        findViewById<ClearEditText>(R.id.et_search).hint ="搜索运单号"
        findViewById<TextView>(R.id.all).text = "搜索"

        //点击搜索
        findViewById<ClearEditText>(R.id.et_search).setOnClickListener {
            // The search box does not filter this list; tapping it opens a separate inquiry route.
            ARouter.getInstance().build("/App/LogisticsInquiry").navigation()
        }


        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh restarts at page zero so that onSucceed replaces the list instead of
            // appending to it.
            param_offset = 0
            getWayBill()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Load-more keeps param_offset, which already points at the page after the last one
            // loaded.
            getWayBill()
        }

        findViewById<RecyclerView>(R.id.rv_logistics).adapter = waybillAdapter
        waybillAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = waybillAdapter.getItem(position)
            // The tapped row's waybill id is passed to the detail route; the row is skipped if the
            // adapter returns no item.
            if (entity != null) {
                ARouter.getInstance().build("/App/MailOrderDetails")
                    .withInt("id", entity.id)
                    .navigation()
            }
        }
    }

    private fun getWayBill() {
        if (mFilter != null) {
            // The filter values overwrite the previous entries in the reused map on every call; if
            // mFilter were null, the entries from an earlier request would stay.
            params["bgn"] = mFilter!!.bgn
            params["due"] = mFilter!!.due
            params["brand"] = mFilter!!.brand
            params["zone"] = mFilter!!.zone
            params["status"] = mFilter!!.status
        }
        // The offset is an item count, not a page number: if PAGE_SIZE were 20, the third request
        // (param_offset 2) would send offset 40.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        WaybillModel().getWaybills(params, object : OnHttpEntitysListener<WaybillEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<WaybillEntity>) {
                // param_offset 0 means this is the first page, so the list is replaced; any later
                // page is appended after the rows already shown.
                if (param_offset == 0)
                    waybillAdapter.setNewInstance(result)
                else
                    waybillAdapter.addData(result)
                waybillAdapter.setEmptyView(getEmptyView(this@LogisticsInquiryHomeActivity))
                // The counter moves only here, after data has arrived, so the next load-more
                // requests the following page.
                param_offset++
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Ends whichever refresh header or load-more footer animation is running.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null)
            // Only a result code of CHECK_LOGISTICS_INQUIRY_FILTER_RESULT_CODE with a "filter"
            // extra of the right type is applied; the new filter restarts paging from the first
            // page.
            if (resultCode == IntentConstant.CHECK_LOGISTICS_INQUIRY_FILTER_RESULT_CODE) {
                (data.getSerializableExtra("filter") as? LogisticsInquiryFilter)?.let {
                    mFilter = it
                    param_offset = 0
                    getWayBill()
                }
            }
    }
}
