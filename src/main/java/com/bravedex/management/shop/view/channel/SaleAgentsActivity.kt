package com.bravedex.management.shop.view.channel

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.SaleAgentAdapter
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.SaleAgentsContract
import com.bravedex.management.shop.mvp.presenter.SaleAgentsPresenter
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration

import kotlinx.android.synthetic.main.activity_sale_agents.*

class SaleAgentsActivity :  BaseActivity<SaleAgentsContract.View, SaleAgentsPresenter>(),SaleAgentsContract.View {

    // Starts empty; showSaleAgents swaps in a new list on every load instead of appending to this
    // one.
    private val saleAgentAdapter = SaleAgentAdapter(ArrayList())


    override fun initPresenter(): SaleAgentsPresenter {
        return SaleAgentsPresenter()
    }

    override fun todo() {
        setToolbarTitle("代理商列表")
        initOnClick()
        initView()
        getSaleAgents()
    }

    private fun initOnClick() {
        fab_new.setOnClickListener {
            ARouter.getInstance().build("/App/NewAgent").navigation()

        }
        // Visibility is decided once, during setup, so a change in authority shows up only when
        // the screen is recreated.
        if (AppAuthorityUtils.canAgentEditAuthority())
            fab_new.visibility = View.VISIBLE
        else
            fab_new.visibility = View.GONE
    }

    override fun setLayID(): Int {
        return R.layout.activity_sale_agents
    }

    private fun getSaleAgents() {
        // If the presenter is null, the safe call skips the request and the list keeps its current
        // contents.
        presenter?.getSaleAgents()
    }

    private fun initView() {
        rv_channels.layoutManager = LinearLayoutManager(this)
        rv_channels.adapter = saleAgentAdapter
        rv_channels.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_1), 1))
        // getItem can return null for a position with no item; the let below then skips
        // navigation.
        saleAgentAdapter.setOnItemClickListener { adapter, view, position ->
            val saleAgent = saleAgentAdapter.getItem(position)
            saleAgent?.let {
                // The tapped entity goes as the serializable "bean" extra, and AGENT_DETAIL tells
                // the shared vendor-details page to show agent details.
                ARouter.getInstance().build("/App/VendorDetails")
                        .withSerializable("bean", it)
                        .withInt("PageType", PageConstant.AGENT_DETAIL)
                        .navigation()
            }
        }
    }

    override fun showSaleAgents(saleAgents: List<VendorEntity>) {
        // Only entries with a positive id are kept; for example, ids [3, 0, -1, 7] leave [3, 7].
        val agentList = saleAgents.filter { realAgent -> realAgent.id > 0 }
        saleAgentAdapter.setNewInstance(agentList.toMutableList())
        // The empty view is set again on every load, and the adapter shows it when the filtered
        // list is empty.
        saleAgentAdapter.setEmptyView(getEmptyView(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the foreground.
        getSaleAgents()
    }
    companion object {
        /**
         * Starts this screen with the given type stored as the "type" intent extra.
         */
        fun navTo(activity: Activity, type:Int) {
            val intent = Intent(activity, SaleAgentsActivity::class.java).apply { putExtra("type", type)   }
            activity.startActivity(intent)
        }
    }
}
