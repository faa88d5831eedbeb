/*
 * Lists waybill complaints page by page, with pull-to-refresh, load-more and a filter screen.
 * getData() sends the shared params map, with param_offset as its "offset" entry, to WaybillModel.
 * An offset of 0 replaces the list, any other offset appends, and each successful load advances
 * param_offset. Refresh and a returned filter reset param_offset to 0 before reloading, while the
 * filter's bgn, due and status entries stay in params for all later requests. Tapping a row opens
 * the details screen with that complaint's id.
 */
package com.bravedex.management.shop.view.home.logistics

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WaybillComplaintEntity
import com.bravedex.management.shop.entity.filter.ComplaintsFilter
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/App/LogisticsComplaintsList")
class LogisticsComplaintsListActivity : BaseActivity<Any,BasePresenter<Any>>() {
    /**
     * Counts successful loads, not items: it is 1 after the first page and 2 after the second, and
     * is sent as "offset" just as it stands.
     */
    private var param_offset = 0
    /**
     * Passed to the filter screen so that it opens with the last chosen values.
     */
    private var mComplaintsFilter = ComplaintsFilter()
    /**
     * Shared by every request, so the filter keys set in onActivityResult carry over into refresh
     * and load-more.
     */
    private val params:MutableMap<String,Any> = mutableMapOf()
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_complaints_list
    }

    override fun todo() {
        setToolbarTitle("物流投诉")
        setRightText(getString(R.string.filter))
        setRightTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Request code BASE_CODE is sent, but onActivityResult checks only the result
                    // code, not the request code.
                    ARouter.getInstance().build("/App/LogisticsComplaintsFilter")
                            .withSerializable("filter", mComplaintsFilter)
                            .navigation(this@LogisticsComplaintsListActivity, IntentConstant.BASE_CODE)
                }
        })

        initView()
    }

    private val mailAdapter = object : BaseQuickAdapter<WaybillComplaintEntity, BaseViewHolder>(R.layout.item_logistics_complaints_layout) {
            override fun convert(helper: BaseViewHolder, item: WaybillComplaintEntity) {
                helper.setText(R.id.tv_seq, "运单号：" + item.seq)
                    .setText(R.id.tv_waybill_reason, item.creatorName)
                    .setText(R.id.tv_phone, item.creatorMobile)
                    .setText(R.id.tv_time, "投诉时间：" + DateUtil.formatToYMD_HM(item.applydate))
                // A status code missing from COMPLAINT_STATUS sets the status text to empty
                // instead of leaving the previous row's text in a recycled view.
                val complaintsStatus = XConstant.COMPLAINT_STATUS[item.status]
                complaintsStatus?.let {
                    helper.setText(R.id.tv_status, it.text)
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(helper.itemView.context, it.bgcolor))
                } ?: helper.setText(R.id.tv_status, "")
            }
        }
    private fun initView() {
        val rvAppeal = findViewById<RecyclerView>(R.id.rv_appeal)
        rvAppeal.adapter = mailAdapter
        // The first load runs with offset 0 and no filter keys in params.
        getData()
        mailAdapter.setOnItemClickListener(object:OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mailAdapter.getItem(position)
                item?.let {
                    // Sends the complaint id as the "id" extra, which the details screen injects
                    // into its id field.
                    ARouter.getInstance().build("/App/LogisticsComplaintsDetails").withInt("id",it.id).navigation()
                }
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 0 makes the success handler replace the rows instead of appending
                // to them.
                param_offset = 0
                getData()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Uses param_offset as the previous successful load left it, which is already one
                // past that page.
                getData()
            }
        })
    }

    private fun getData(){
        params["offset"] = param_offset

        val waybillModel = WaybillModel()
        waybillModel.getWaybillComplaints(params,object :OnHttpEntitysListener<WaybillComplaintEntity>(){
            override fun onSucceed(tag: Any?, result: MutableList<WaybillComplaintEntity>) {
                // Example: a refresh sends offset 0 and replaces the rows, and offset then becomes
                // 1; the next load-more sends 1 and appends its results.
                if (param_offset == 0) {
                    mailAdapter.setNewInstance(result)
                } else {
                    mailAdapter.addData(result)
                }
                // Set once data has arrived, so the empty placeholder can only appear after a load
                // finishes.
                mailAdapter.setEmptyView(getEmptyView(this@LogisticsComplaintsListActivity))
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()

                // Advanced only inside onSucceed, so a load that does not succeed leaves the
                // offset for the next attempt unchanged.
                param_offset++
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Also closed here, so the header or footer stops on any path that reaches
                // onComplete, not only on success.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_COMPLAINTS_FILTER_RESULT_CODE is the result code this screen treats as "filter
        // returned"; any other result is ignored.
        if (resultCode == IntentConstant.CHECK_COMPLAINTS_FILTER_RESULT_CODE) {
            // A missing extra, or one that is not a ComplaintsFilter, falls back to a new
            // ComplaintsFilter, whose default values then replace the filter keys in params.
            var filter = data?.getSerializableExtra("filter") as? ComplaintsFilter
            if (filter == null) {
                filter = ComplaintsFilter()
            }
            mComplaintsFilter = filter
            filter?.let {
                params["bgn"] = filter.bgn
                params["due"] = filter.due
                params["status"] = filter.status
                // A new filter restarts paging, so the reload replaces the current rows.
                param_offset = 0
                getData()
            }
        }
    }
}
