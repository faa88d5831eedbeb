/*
 * Shows one tab's list of acceptance reports and reloads it on several triggers. newInstance
 * stores the contract id and the isMy flag in arguments, and onCreate reads them back.
 * onViewCreated registers a condition listener with the host activity, then sets up
 * pull-to-refresh and the list. Every reload path sets offset to 0 and calls getReports: the first
 * load, pull-to-refresh, a host filter change and the two EventBus codes. showAcceptanceReports
 * then replaces the list and counts the page, and tapping a row opens the report details by its
 * id.
 */
package com.bravedex.management.shop.view.acceptance

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.mvp.contract.AcceptanceReportsContract
import com.bravedex.management.shop.mvp.presenter.AcceptanceReportsPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AcceptanceReportsFragment : BaseFragment<AcceptanceReportsContract.View, AcceptanceReportsPresenter>(),AcceptanceReportsContract.View {


    override fun setLayID(): Int {
        return R.layout.fragment_acceptance_reports
    }

    override fun initPresenter(): AcceptanceReportsPresenter {
        return AcceptanceReportsPresenter()
    }

    //合同id
    private var param_project=0
    //状态
    private var param_status=0

    /**
     * isMy true sends user 0 to the presenter, and false sends user 1.
     */
    private var isMy=false
    /**
     * Counts responses since the last reset. At 0 the next response replaces the list instead of
     * being appended; the value itself is not sent to the presenter.
     */
    private var offset=0
    private val reportAdapter = ReportAdapter(R.layout.item_acceptance_report_layout)

    companion object {
        private const val IS_MY = "isMy"
        private const val PROJECT = "project"

        fun newInstance(project:Int,isMy: Boolean) =AcceptanceReportsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_MY, isMy)
                putInt(PROJECT,project)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the defaults: contract 0 and isMy false.
        arguments?.let {
            isMy = it.getBoolean(IS_MY)
            param_project = it.getInt(PROJECT,0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = getHostAct()
        // Only inside AcceptanceReportsActivity does the list follow filter changes; anywhere else
        // the status stays 0.
        if (host is AcceptanceReportsActivity) {
            host.setOnSearchConditionListener(object : AcceptanceReportsActivity.OnAcceptanceReportSearchConditionListener {
                override fun onChange(key: Int, status: Int) {
                    // The host's contract id overwrites the one read from arguments.
                    param_project =key
                    param_status = status
                    offset = 0
                    getReports()
                }

            })
        }
        initRefresh()
        initRecycle()
        initOnClick()
    }

    private fun initRecycle(){
        val recyclerView= requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager= LinearLayoutManager(getHostAct())
        recyclerView.isNestedScrollingEnabled=false
        recyclerView.adapter=reportAdapter
        reportAdapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.data[position] as AcceptanceReportEntity
            ARouter.getInstance().build("/App/acceptanceReportDetails")
                .withInt("id", entity.id)
                .navigation()
        }
        // The first load runs only after the adapter is attached, so the response has a list to
        // fill.
        getReports()
    }

    private fun initRefresh(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                offset=0
                getReports()
            }
        }
        // Load-more is off, so every request made here follows a reset to offset 0.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    private fun initOnClick(){

    }

    private fun getReports(){
        //判断是否是我的
        var user=0
        if (!isMy){
            user=1
        }
        presenter.getAcceptanceReports(param_project, param_status,user)
    }

    override fun showAcceptanceReports(data: List<AcceptanceReportEntity>) {
        finishRefresh()
        // For example, a first response of 5 rows replaces the list and offset becomes 1; a later
        // response without a reset would be appended.
        if (offset==0) reportAdapter.setNewInstance(data.toMutableList())
        else reportAdapter.addData(data)
        // The empty view appears when the replacing list has no rows.
        reportAdapter.setEmptyView(getEmptyView(this))
        offset++
    }

    private fun finishRefresh(){
        // Both are stopped because this one callback ends either kind of request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Both event codes reload from offset 0.
            EventCode.ACCEPTANCE_REPORT_DATA,EventCode.DELETE_REPORT->{
                offset=0
                getReports()
            }

        }
    }



   private class ReportAdapter(layoutId:Int):BaseQuickAdapter<AcceptanceReportEntity,BaseViewHolder>(layoutId){
        override fun convert(helper: BaseViewHolder, item: AcceptanceReportEntity) {
            helper.setText(R.id.tv_Title, item.name)
            val draweeView=helper.getView<TextView>(R.id.initiatorName)
            val imageView =helper.getView<ImageView>(R.id.img)//状态
            val rectificationWorkIcon =helper.getView<ImageView>(R.id.img_rectification)//整改工单
            draweeView.text=item.acceptorName
            // The icon is hidden first because rows are reused; it is shown again below only when
            // reformTask is positive.
            rectificationWorkIcon.visibility=View.GONE
            when(item.status){
                1->imageView.setImageResource(R.drawable.icon_yanshou_hege)
                2->{
                    imageView.setImageResource(R.drawable.icon_yanshou_buhege)

                    // For status 2 with a positive reformTask, this image replaces the unqualified
                    // icon set just above.
                    if (item.reformTask>0) imageView.setImageResource(R.drawable.icon_yanshou_zhuanweirenwu)//转为整改任务
                }
            }
            if (item.reformTask>0) rectificationWorkIcon.visibility = View.VISIBLE //显示整改工单
            helper.getView<TextView>(R.id.acceptanceDate).text = DateUtil.formatToYMD(item.acceptDate)
            helper.getView<TextView>(R.id.acceptPlace).text = item.acceptPlace
        }
    }
}
