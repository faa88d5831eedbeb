/*
 * Shows a paged list of shops with pull-to-refresh and load-more, and opens a shop's detail page
 * when one is tapped. getShops is the single loader. It requests one page starting at param_offset
 * times PAGE_SIZE, merged with the current filter map. On success it replaces the list for the
 * first page or appends for later pages, then advances param_offset. Pull-to-refresh, a
 * REFRESH_SHOPS event and setInitFilter all reset param_offset to 0 first, while load-more just
 * calls getShops again.
 */
package com.bravedex.management.shop.view.shop

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopsFragment : BaseFragment<Any, BasePresenter<Any>>() {

    /**
     * This handler runs on the main thread, and the fragment is registered with the event bus
     * because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        // Event code REFRESH_SHOPS reloads from the first page.
        if (msg.code == EventCode.REFRESH_SHOPS) {
            param_offset = 0
            getShops()
        }
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID() = R.layout.common_refresh_rv

    override fun isRegisterEventBus() = true

    /**
     * Zero-based index of the next page to fetch.
     */
    private var param_offset = 0

    private val shopAdapter = ShopAdapter(mutableListOf())
    /**
     * Read from the "status" argument in onCreate, and "" when that argument is absent.
     */
    private var order_status = ""

    companion object {
        private var STATUS = "status"
        /**
         * The status is stored in the arguments bundle, so it survives fragment re-creation and is
         * read back in onCreate.
         */
        fun newInstance(status: String): ShopsFragment {
            val fragment = ShopsFragment()
            val bundle = Bundle()
            bundle.putString(STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            order_status = getString(STATUS, "")
        }
    }

    /**
     * The list, its listeners and the first request are all set up here, not in onCreate.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initView()
    }

    /**
     * These are extra request parameters, added after offset in getShops. A filter key named
     * "offset" would therefore replace the computed offset.
     */
    private var filter: Map<String, Any> = mutableMapOf()

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(hostAct)
            adapter = shopAdapter
            addItemDecoration(CommonItemDecoration(resources.getDimensionPixelSize(R.dimen.line_height), 1))
        }.also {
            // Taps are resolved by adapter position. A null item is ignored, and otherwise the
            // shop id opens /App/ShopDetails.
            shopAdapter.setOnItemClickListener { adapter, view, position ->
                val item = shopAdapter.getItem(position)
                item ?: return@setOnItemClickListener
                ARouter.getInstance().build("/App/ShopDetails").withInt("id", item.id).navigation()
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            setOnRefreshListener {
                param_offset = 0
                getShops()
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            setOnLoadMoreListener {
                // Load-more does not change param_offset. It uses the value left by the last
                // successful load.
                getShops()
            }
        }
        getShops()
    }

    /**
     * Replaces the filter, clears the visible list at once and reloads from page 0.
     */
    fun setInitFilter(filter: Map<String, Any>) {
        this.filter = filter
        param_offset = 0
        shopAdapter.setNewInstance(mutableListOf())
        getShops()
    }

    fun getShops() {
        val params = mutableMapOf<String, Any>()
        // Example: with PAGE_SIZE 20 and param_offset 2, the request asks for offset 40, which is
        // the third page.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        params.putAll(filter)
        ShopModel().getShops(params, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ShopEntity>) {
                hideRefreshView()
                // A param_offset of 0 means a fresh load, so the result replaces the list. Any
                // later page is appended.
                if (param_offset == 0) {
                    shopAdapter.setNewInstance(result)
                } else {
                    shopAdapter.addData(result)
                }
                shopAdapter.setEmptyView(getEmptyView())
                // This only advances on success, so a failed request leaves the next load-more
                // asking for the same page.
                param_offset++
            }
        })

    }

    /**
     * Both the refresh and the load-more indicators are stopped, because the same getShops call
     * serves both gestures.
     */
    fun hideRefreshView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            finishRefresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            finishLoadMore()
        }
    }

}
