package com.bravedex.management.shop.view.apply.setting

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WorkFlowAdapter
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.mvp.contract.WorkFlowListContract
import com.bravedex.management.shop.mvp.presenter.WorkFlowListPresenter
import com.bravedex.management.shop.utils.getEmptyView
import java.io.Serializable

/**
 *
 * Describe:
 *      选择工作流
 *
 */
class WorkFlowListActivity : BaseActivity<WorkFlowListContract.View, WorkFlowListPresenter>(),
        WorkFlowListContract.View {
    private val mWorkFlowAdapter = WorkFlowAdapter(ArrayList())

    /**
     * Both filters stay 0 unless the intent supplies them, and they are sent to the presenter
     * unchanged.
     */
    @JvmField
    var type = 0

    @JvmField
    var catalog = 0

    override fun initPresenter(): WorkFlowListPresenter {
        return WorkFlowListPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_work_flow_list
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.approval_process))
        initView()
        presenter.getWorkFlows(type, catalog)
    }

    private fun initView() {
        val rvWorkFlow = findViewById<RecyclerView>(R.id.rv_work_flow)
        rvWorkFlow.layoutManager = LinearLayoutManager(this)
        rvWorkFlow.adapter = mWorkFlowAdapter
        // Disabled so the list does not take part in nested scrolling with an enclosing scroll
        // container.
        rvWorkFlow.isNestedScrollingEnabled = false
        // Taps on rows the adapter cannot resolve are ignored, and no result is set for them.
        mWorkFlowAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mWorkFlowAdapter.getItem(position) as WorkFlowEntity?
            if (item != null) {
                val intent = Intent()
                // Returns the chosen flow under "WorkFlow" with CHECK_WORK_FLOW_RESULT_CODE. The
                // cast requires WorkFlowEntity to be Serializable.
                intent.putExtra("WorkFlow", item as Serializable?)
                setResult(IntentConstant.CHECK_WORK_FLOW_RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun onShowWorkFlows(workFlows: MutableList<WorkFlowEntity>) {
        // The empty view is set each time data arrives, so an empty result shows the placeholder
        // instead of a blank list.
        mWorkFlowAdapter.setNewInstance(workFlows)
        mWorkFlowAdapter.setEmptyView(getEmptyView(this@WorkFlowListActivity))
    }
}
