package com.bravedex.management.shop.view.work_report

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WorkReportAdapter
import com.bravedex.management.shop.entity.WorkReportEntity
import com.bravedex.management.shop.mvp.contract.WorkReportsContract
import com.bravedex.management.shop.mvp.presenter.WorkReportsPresenter
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 工作报告列表
 **/
class WorkReportActivity : BaseActivity<WorkReportsContract.View, WorkReportsPresenter>(), WorkReportsContract.View {

    /**
     * Starts empty, and showWorkReports swaps out all of its data at once rather than appending.
     */
    private val workReportAdapter = WorkReportAdapter(arrayListOf())
    private var param_offset = 0

    override fun setLayID(): Int {
        return R.layout.activity_work_report
    }

    override fun initPresenter(): WorkReportsPresenter {
        return WorkReportsPresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.workReport))
        initView()
        getWorkReports()
    }

    private fun getWorkReports() {
        // param_offset is a page index but the presenter takes a row offset, so page 2 with a
        // PAGE_SIZE of 20 asks for offset 40, and after a reset it asks for 0.
        val offset = param_offset * Constants.PAGE_SIZE
        presenter.getWorkReports(offset)
    }

    private fun initView() {
        val commonRv = findViewById<RecyclerView>(R.id.common_rv)
        commonRv.layoutManager = LinearLayoutManager(this)
        commonRv.adapter = workReportAdapter
        workReportAdapter.setOnItemClickListener { adapter, view, position ->
            val workReportId = (adapter.getItem(position) as WorkReportEntity?)?.id
            // If the item or its id is null, nothing happens; the "id" key matches the extra that
            // WorkReportDetailsActivity reads with getIntExtra.
            workReportId?.let {
                ARouter.getInstance()
                    .build("/App/WorkReportDetails")
                    .withInt("id", it)
                    .navigation()
            }
        }
    }

    override fun showWorkReports(list: MutableList<WorkReportEntity>) {
        workReportAdapter.setNewInstance(list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // REFRESH_WORK_REPORT: a work report was removed, reload from the first page
        if (msg.code == EventCode.REFRESH_WORK_REPORT) {
            param_offset = 0
            getWorkReports()
        }
    }

    /**
     * Enables EventBus for this activity in the base class, which onReceiver needs in order to
     * receive the refresh event.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
