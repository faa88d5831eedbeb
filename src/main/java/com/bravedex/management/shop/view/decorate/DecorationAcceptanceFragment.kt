/*
 * Lists the acceptance reports for one project, supports pull-to-refresh, and opens a detail route
 * when a report is tapped. newInstance stores the ProjectEntity in the arguments and onCreate
 * reads it back. onViewCreated wires the refresh layout and then the RecyclerView, and setting up
 * the RecyclerView triggers the first fetch. getReports sends the contract, owner and pop through
 * AcceptanceReportModel. On success, showAcceptanceReports stops the refresh indicators and then
 * either replaces or appends the data, depending on offset.
 */
package com.bravedex.management.shop.view.decorate

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.mvp.model.AcceptanceReportModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.utils.DateUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class DecorationAcceptanceFragment : BaseFragment<Any?, BasePresenter<Any?>?>() {
    companion object {
        /**
         * The project is stored under the key "Project", the same key onCreate reads.
         * putSerializable requires ProjectEntity to be Serializable.
         */
        fun newInstance(project: ProjectEntity): DecorationAcceptanceFragment {
            val fragment = DecorationAcceptanceFragment()
            val arg = Bundle()
            arg.putSerializable("Project", project)
            fragment.arguments = arg
            return fragment
        }
    }

    private var mProjectEntity: ProjectEntity? = null
    override fun setLayID() = R.layout.fragment_acceptance_reports


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, or the value is not a ProjectEntity, mProjectEntity stays
        // null. getReports then sends no request and the list stays empty.
        arguments?.let {
            mProjectEntity = it.getSerializable("Project") as? ProjectEntity
        }
    }

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps call requireView(), so they run here, once the view exists, and not in
        // onCreate.
        initRefresh()
        initRecycle()
    }

    /**
     * Counts the successful loads since the last refresh. When it is 0, the next result replaces
     * the list; any other value appends. For example, the first load sees 0, replaces the list,
     * and moves offset to 1. A pull-to-refresh sets it back to 0.
     */
    private var offset = 0

    private fun initRecycle() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(hostAct)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = reportAdapter
        reportAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as AcceptanceReportEntity
            // The detail route gets the tapped report's id and owner as int extras.
            ARouter.getInstance()
                    .build("/App/acceptanceReportDetails")
                    .withInt("id", item.id)
                    .withInt("owner", item.owner)
                    .navigation()
        }
        getReports()
    }

    /**
     * This field is nullable so that onDestroy can drop the model. After that, the safe call in
     * getReports skips the request.
     */
    private var mModel: AcceptanceReportModel? = AcceptanceReportModel()

    private val reportAdapter = object :BaseQuickAdapter<AcceptanceReportEntity, BaseViewHolder>(R.layout.item_acceptance_report_layout){
        override fun convert(helper: BaseViewHolder, item: AcceptanceReportEntity) {
            helper.getView<TextView>(R.id.title).text = item.name
            val acceptor = helper.getView<TextView>(R.id.acceptor)
            val status = helper.getView<ImageView>(R.id.status)
            val rectification = helper.getView<ImageView>(R.id.img_rectification)
            acceptor.text = item.acceptorName
            // Rows are recycled, so the rectification marker is reset to GONE on every bind and
            // only shown again when this item has a reform task.
            rectification.visibility = View.GONE
            // 1 = passed, 2 = failed (shown as turned into a task when a reform task exists)
            if (item.status == 1) {
                status.setImageResource(R.drawable.icon_yanshou_hege)
            } else if (item.status == 2) {
                status.setImageResource(R.drawable.icon_yanshou_buhege)
                // Example: status 2 with reformTask 3 first sets the failed icon and then replaces
                // it with the task icon. Status 1 with reformTask above 0 keeps the passed icon,
                // but the rectification marker below still shows.
                if (item.reformTask > 0) {
                    status.setImageResource(R.drawable.icon_yanshou_zhuanweirenwu)
                }
            }
            if (item.reformTask > 0) {
                rectification.visibility = View.VISIBLE
            }
            helper.getView<TextView>(R.id.acceptanceDate).text = DateUtil.formatToYMD(item.acceptDate)
            helper.getView<TextView>(R.id.acceptPlace).text = item.acceptPlace
        }
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Setting offset back to 0 makes the next result replace the list instead of appending
            // to it.
            offset = 0;
            getReports()
        }
        // With load-more turned off, only the first load and pull-to-refresh fetch data.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    private fun getReports() {
        mProjectEntity?.let {
            val params = mutableMapOf<String,Any>()
            params.put("contract", it.id)
            params.put("owner", it.owner)
            params.put("pop",1)
            mModel?.getAcceptanceReports(params,object : OnHttpEntitysListener<AcceptanceReportEntity>() {
                override fun onSucceed(tag: Any?, list: MutableList<AcceptanceReportEntity>) {
                    showAcceptanceReports(list)
                }
            })
        }
    }

    fun showAcceptanceReports(list: MutableList<AcceptanceReportEntity>) {
        // Both indicators are stopped before the data is applied, whichever branch runs next.
        finishRefresh()
        if (offset == 0) {
            reportAdapter.setNewInstance(list)
        } else {
            reportAdapter.addData(list)
        }
        // The empty view is set after the data, so the adapter can show it when the list has no
        // items.
        reportAdapter.setEmptyView(getEmptyView())
        offset++
    }

    /**
     * This stops both the refresh and the load-more indicators, because callers do not track which
     * one started the load.
     */
    private fun finishRefresh(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel = null
    }
}
