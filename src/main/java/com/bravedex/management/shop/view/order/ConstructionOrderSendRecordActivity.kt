/*
 * Lists construction orders page by page and lets the user filter, refresh, load more and create
 * an order. getOrders is the only loader. It copies the current filter into params, asks
 * SubContractModel for the page at param_offset, and then either replaces the adapter's list or
 * extends it. Pull-to-refresh, a returned filter and the REFRESH_ORDERS and
 * NEW_CONSTRUCTION_ORDER_SUCCESS events all reset param_offset to 0 before loading, while
 * load-more keeps it. The filter goes to ConstructionOrderFilterActivity and comes back as a
 * serializable "filter" extra.
 */
package com.bravedex.management.shop.view.order

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OrderedTasksAdapter
import com.bravedex.management.shop.entity.ConstructionOrderFilter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.model.SubContractModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 施工订单/指派
 */
class ConstructionOrderSendRecordActivity : BaseActivity<Any,BasePresenter<Any?>?>() {
    /**
     * Index of the next page to fetch. It advances only when a response arrives: after pages 0 and
     * 1 have loaded it is 2.
     */
    private var param_offset = 0
    private var orderFilter = ConstructionOrderFilter()
    /**
     * Kept between calls. getOrders overwrites the same five keys each time, so the map never
     * holds more than those.
     */
    private val params: MutableMap<String, Any> = LinkedHashMap()
    private val orderAdapter = OrderedTasksAdapter()

    override fun initPresenter(): BasePresenter<Any?>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.act_construction_order_send_recordlayout
    }

    /**
     * Registers for the EventBus so that onReceiver gets reload events posted by other screens.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun todo() {
        setToolbarTitle("施工订单")
        initView()
        getOrders()
    }

    private fun initView() {
        setRightText(getString(R.string.filter))
        setRightTextClickListener(View.OnClickListener {
            // The current filter goes to the filter screen, which sends back the edited copy with
            // result code CHECK_ORDER_FILTER_RESULT_CODE.
            ARouter.getInstance().build("/App/ConstructionOrderFilter")
                    .withSerializable("filter", orderFilter)
                    .navigation(this, 102)
        })
        // The new-order screen opens without a result. Instead, the list reloads when
        // NEW_CONSTRUCTION_ORDER_SUCCESS is posted.
        findViewById<View>(R.id.fab_new).setOnClickListener { ARouter.getInstance().build("/App/NewConstructionOrder").navigation() }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                param_offset = 0
                getOrders()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Load-more keeps param_offset, so it asks for the page after the last one
                // received.
                getOrders()
            }
        })

        val rv_order = findViewById<RecyclerView>(R.id.rv_order)
        rv_order.adapter = orderAdapter
    }

    private fun getOrders() {
        if (orderFilter != null) {
            params["type"] = orderFilter!!.type
            params["status"] = orderFilter!!.status
            params["vendor"] = orderFilter!!.vendor
            params["brand"] = orderFilter!!.brand
            params["zone"] = orderFilter!!.zone
        }
        val model = SubContractModel()
        // The page is captured here so the callback acts on the page this request asked for, even
        // if param_offset is reset in the meantime. With param_offset 2 the request offset is 2 *
        // PAGE_SIZE.
        val offset = param_offset
        // pages of 20 orders
        model.getOrderedTasks(params, offset * Constants.PAGE_SIZE, object : OnHttpEntitysListener<OrderedTaskEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<OrderedTaskEntity>) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                // The page this request asked for decides: page 0 replaces the adapter data, so two
                // reloads answered together show each order once; later pages are appended.
                if (offset == 0) {
                    orderAdapter.setNewInstance(result)
                } else {
                    orderAdapter.addData(result)
                }
                // Set from the captured page rather than incremented, so the next load-more
                // follows the page just shown.
                param_offset = offset + 1
                // Set again after every success, so the adapter has its empty view whenever a page
                // leaves it with no rows.
                orderAdapter.setEmptyView(getEmptyView(this@ConstructionOrderSendRecordActivity))
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        // Either event means orders may have changed elsewhere, so loading restarts from page 0.
        if (msg.code == EventCode.REFRESH_ORDERS || msg.code == EventCode.NEW_CONSTRUCTION_ORDER_SUCCESS) {
            param_offset = 0
            getOrders()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Dispatches on the result code that the filter screen sets, not on request code 102.
        when (resultCode) {
            IntentConstant.CHECK_ORDER_FILTER_RESULT_CODE -> {

                /**
                 * 筛选
                 */

                val filterTemp = data.getSerializableExtra("filter") as? ConstructionOrderFilter ?: return
                // The returned filter replaces the old one outright. Loading restarts at page 0,
                // so the new first page replaces the list.
                orderFilter = filterTemp
                param_offset = 0
                getOrders()
            }
        }
    }
}
