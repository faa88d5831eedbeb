package com.bravedex.management.shop.view.apply.setting

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WorkFlowAdapter
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.mvp.contract.WorkFlowListContract
import com.bravedex.management.shop.mvp.presenter.WorkFlowListPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApprovalProcessActivity : BaseActivity<WorkFlowListContract.View, WorkFlowListPresenter>(),WorkFlowListContract.View{
    /**
     * Starts empty; each load replaces its data rather than appending.
     */
    private val mWorkFlowAdapter= WorkFlowAdapter(mutableListOf())
    override fun setLayID(): Int = R.layout.activity_approval_process


    override fun initPresenter(): WorkFlowListPresenter {
        return WorkFlowListPresenter()
    }

    override fun isRegisterEventBus(): Boolean = true


    override fun todo() {
        setToolbarTitle("审批设置")
        // initView runs first so the adapter is attached to the RecyclerView before any list
        // arrives.
        initView()
        getWorkFlows()
    }

    private fun getWorkFlows() {
        // Also used for each refresh event, so every call reloads the whole list.
        presenter.getWorkFlows(0,0)
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_process).apply {
            layoutManager = LinearLayoutManager(this@ApprovalProcessActivity)
            adapter = mWorkFlowAdapter
        }
        mWorkFlowAdapter.setOnItemClickListener { _, _, position ->
            mWorkFlowAdapter.getItem(position)?.run {
                // Edit mode passes the tapped item's id under "WorkFlow"; a null item opens
                // nothing.
                ARouter.getInstance().build("/App/CreateOrEditWorkFlow").withInt("WorkFlow",this.id)
                    .withInt("PageType",PageConstant.WORK_FLOW_EDIT)
                    .navigation()
            }
        }
        findViewById<ImageView>(R.id.fab_new).setOnClickListener {
            // New mode sends only PageType, with no "WorkFlow" id.
            ARouter.getInstance().build("/App/CreateOrEditWorkFlow").withInt("PageType",PageConstant.WORK_FLOW_NEW).navigation()
        }
    }

    override fun onShowWorkFlows(workFlows: MutableList<WorkFlowEntity>) {
        mWorkFlowAdapter.setNewInstance(workFlows)
        // Set after the data so the empty view shows when the returned list is empty.
        mWorkFlowAdapter.setEmptyView(getEmptyView())
    }

    /**
     * Runs on the main thread because the reload ends by updating the adapter. Code
     * REFRESH_WORK_FLOW_LIST is the only event handled; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when(msg.code){
            EventCode.REFRESH_WORK_FLOW_LIST->{//刷新列表
                getWorkFlows()
            }
        }
    }

}
