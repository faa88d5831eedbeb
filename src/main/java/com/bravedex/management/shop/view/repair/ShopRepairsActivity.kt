/*
 * Lists a shop's repair service orders page by page and lets the user narrow them with a filter
 * screen. Every request goes through getRepairs, which sends the shared params map to the
 * presenter, and the presenter answers through showRepairs. param_offset counts the pages already
 * shown. Pull-to-refresh, a REFRESH_ORDERS event and a returned filter reset it to 0 so the answer
 * replaces the list, while load-more keeps it so the answer is appended. Filter values stay in
 * params, so later pages and refreshes reuse them.
 */
package com.bravedex.management.shop.view.repair

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopRepairAdapter
import com.bravedex.management.shop.entity.ServiceOrderEntity
import com.bravedex.management.shop.entity.filter.ShopRepairFilter
import com.bravedex.management.shop.mvp.contract.ShopRepairsContract
import com.bravedex.management.shop.mvp.presenter.ShopRepairsPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_shop_repairs.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopRepairsActivity : BaseActivity<ShopRepairsContract.View, ShopRepairsPresenter>(),
    ShopRepairsContract.View {

    /**
     * Number of pages already loaded, not an item count; showRepairs raises it by one after each
     * answer.
     */
    private var param_offset = 0

    private var repairsAdapter = ShopRepairAdapter(mutableListOf())

    private var mFilter = ShopRepairFilter()

    /**
     * Query sent on every request; keys persist between calls, so only offset and whatever a
     * filter result sets ever change.
     */
    private val params: MutableMap<String, Any> = mutableMapOf()

    companion object {
        fun navTo(
            activity: Activity
        ) {
            activity.startActivity(Intent(activity, ShopRepairsActivity::class.java))
        }
    }

    override fun initPresenter(): ShopRepairsPresenter {
        return ShopRepairsPresenter()
    }

    /**
     * initView must run before getRepairs because it sets the starting status value and attaches
     * the adapter that showRepairs fills.
     */
    override fun todo() {
        setToolbarTitle("维修列表")
        setRightText(getString(R.string.filter))
        initView()
        initOnClick()
        initRefresh()
        getRepairs()
    }

    private fun initOnClick() {
        setRightTextClickListener {
            // Sends the current filter so the filter screen can start from it; the chosen filter
            // comes back in onActivityResult.
            ARouter.getInstance().build("/App/ShopRepairFilter")
                .withSerializable("filter", mFilter)
                .navigation(this, IntentConstant.BASE_CODE)
        }
    }

    private fun initRefresh() {
        refreshLayout.setOnRefreshListener {
            param_offset = 0
            getRepairs()
        }
        refreshLayout.setOnLoadMoreListener {
            getRepairs()
        }
    }

    private fun getRepairs() {
        // Turns the page count into an item offset: with a PAGE_SIZE of 10, after two loaded pages
        // the request asks for offset 20.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        presenter.getRepairs(params)
    }

    private fun initView() {
        et_search.hint = "搜索门店名称"
        all.text = "搜索"
        params["status"] = 1
        common_rv.layoutManager = LinearLayoutManager(this)
        common_rv.adapter = repairsAdapter
        repairsAdapter.setOnItemClickListener { _, _, position ->
            val bean = repairsAdapter.getItem(position)
            bean?.let {
                ARouter.getInstance().build("/App/ApplyRepairsDetails")
                    .withSerializable("id", bean.id)
                    .navigation()
            }
        }
    }

    override fun showRepairs(repairs: List<ServiceOrderEntity>) {
        // Page 0 means a fresh load, so the list is replaced; any later page is appended.
        if (param_offset == 0) {
            repairsAdapter.setNewInstance(repairs as MutableList<ServiceOrderEntity>?)
        } else {
            repairsAdapter.addData(repairs)
        }
        repairsAdapter.setEmptyView(getEmptyView())
        // Advancing here makes the next load-more ask for the page after this one.
        param_offset++
        hideRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Only REFRESH_ORDERS is handled; it reloads from the first page with the current params.
        when (msg.code) {
            EventCode.REFRESH_ORDERS -> {
                param_offset = 0
                getRepairs()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Ends both indicators because refresh and load-more share this one answer path.
     */
    private fun hideRefresh() {
        refreshLayout.finishLoadMore()
        refreshLayout.finishRefresh()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_repairs
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code CHECK_REPAIR_FILTER_RESULT_CODE carries a filter. A missing or
        // wrong-typed extra falls back to a fresh default filter.
        if (resultCode == IntentConstant.CHECK_REPAIR_FILTER_RESULT_CODE) {
            mFilter = data?.getSerializableExtra("filter") as? ShopRepairFilter
                ?: ShopRepairFilter()
            mFilter?.let {
                // These fields overwrite the matching params, including the status set in
                // initView, and the reload starts at page 0.
                params["brand"] = it.brand
                params["zone"] = it.zone
                params["status"] = it.status
                params["type"] = it.type
                param_offset = 0
                getRepairs()
            }
        }
    }

}
