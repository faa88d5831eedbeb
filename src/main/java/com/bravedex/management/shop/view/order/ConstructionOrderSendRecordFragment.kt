/*
 * Shows a paginated, refreshable list of construction orders for one status, and the host can push
 * in extra query filters. newInstance stores the status in the arguments, onCreate reads it back,
 * and every request sends it together with the current filter map. The list is set up in
 * onLazyInitView, which wires the refresh gestures and loads the first page. requestSeq numbers
 * each request so that only the latest one may change the list, and param_offset moves forward
 * only when that request's page arrives.
 */
package com.bravedex.management.shop.view.order

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OrderedTasksAdapter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.model.SubContractModel
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 施工订单列表
 */
class ConstructionOrderSendRecordFragment : BaseFragment<Any?,BasePresenter<Any?>?>() {

    companion object {
        /**
         * Bundle key under which newInstance saves the status and onCreate reads it back.
         */
        private var STATUS="status"
        fun newInstance(status:String): ConstructionOrderSendRecordFragment{
            val fragment = ConstructionOrderSendRecordFragment();
            val bundle = Bundle()
            bundle.putString(STATUS, status)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun setLayID(): Int {
        return R.layout.common_refresh_rv
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter(): BasePresenter<Any?>? {
        return BasePresenter()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the key is absent, getString returns the "" default, so order_status stays empty.
            order_status = requireArguments().getString(STATUS, "")
        }
    }
    private var param_offset = 0
    /**
     * Counts requests. Each callback compares its own number with this one to detect that a newer
     * request has started.
     */
    private var requestSeq = 0
    /**
     * Passed to the request with the status, and replaced only through setInitFilter.
     */
    private var filter: Map<String, Any> = LinkedHashMap()
    private val orderAdapter = OrderedTasksAdapter()


    /**
     * Its initializer runs when the fragment is constructed, so it is set before onCreate
     * overwrites it, even though it is declared below onCreate.
     */
    private var order_status=""

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initView()
    }

    private fun initView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        val layoutManager = LinearLayoutManager(hostAct)
        rv.layoutManager = layoutManager
        rv.adapter = orderAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                param_offset = 0
                getOrders()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                getOrders()
            }
        })
        getOrders()
    }

    fun setInitFilter(filterData: Map<String, Any>) {
        this.filter = filterData
        param_offset = 0
        // Clears the list at once, so rows from the old filter do not stay visible while the first
        // page for the new filter loads.
        orderAdapter.setNewInstance(ArrayList())
        getOrders()
    }

    private fun getOrders() {
        val model = SubContractModel()
        // pages of 20 orders
        val page = param_offset
        val seq = ++requestSeq
        // The status given to newInstance goes with every request, beside the filter's keys.
        model.getOrderedTasks(filter + ("status" to order_status), page * 20, object : OnHttpEntitysListener<OrderedTaskEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<OrderedTaskEntity>) {
                // A response from an older request is dropped. For example, a refresh answered
                // after setInitFilter started a newer request can neither overwrite the new list
                // nor advance param_offset.
                if (seq != requestSeq) return
                hideRefreshView()
                if (page == 0) {
                    orderAdapter.setNewInstance(result)
                } else {
                    orderAdapter.addData(result)
                }
                param_offset = page + 1
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        if (msg.code == EventCode.REFRESH_ORDERS) {
            param_offset = 0
            getOrders()
        }
    }

    fun hideRefreshView() {
        // Both indicators are stopped because the callback does not know whether refresh or
        // load-more started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }
}
