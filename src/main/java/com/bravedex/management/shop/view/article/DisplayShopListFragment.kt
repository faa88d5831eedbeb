/*
 * Shows a paged list of patrol reports: either all shops or, for the focused type, those tied to
 * the locally stored user's account. getShops sends params with an "offset" derived from the page
 * count through ShopModel, and httpCall shows the result and then advances the count. A refresh, a
 * new filter from DisplayShopListActivity or a REFRESH_DISPLAY_INSPECTIONS event resets the count
 * to 0, so the next result replaces the list. Load-more keeps the count, so its results are
 * appended. Tapping a row opens that shop's inspection screen.
 */
package com.bravedex.management.shop.view.article

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.DisplayShopAdapter
import com.bravedex.management.shop.entity.DisplayShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.fragment_display_shop_list.*
import kotlinx.android.synthetic.main.fragment_display_shop_list.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class DisplayShopListFragment : BaseFragment<Any, BasePresenter<Any>>(),
    DisplayShopListActivity.OnFilterListener {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    private var params = mutableMapOf<String, Any?>()
    /**
     * Number of pages already loaded. getShops turns it into a row offset, and it grows by one
     * after each successful response.
     */
    private var offset = 0
    private var mDisplayShopAdapter = DisplayShopAdapter()

    /**
     * Taken from the "type" argument written by newInstance, or 0 when the arguments or the key
     * are absent. getShops sends a request only for SHOPS_NORMAL or SHOPS_FOCUSED.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", 0)
        }
    }

    override fun filter(filter: MutableMap<String, Any?>) {
        // Own copy, so keys added here (e.g. "account") do not leak into other tabs
        params = filter.toMutableMap()
        offset = 0
        getShops()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getShops()
    }

    private fun initView() {
        requireView().common_rv.layoutManager = LinearLayoutManager(hostAct)
        requireView().common_rv.adapter = mDisplayShopAdapter
        requireView().common_rv.addItemDecoration(
            CommonItemDecoration(
                resources.getDimensionPixelSize(R.dimen.line_height),
                1
            )
        )

        requireView().common_rv.isNestedScrollingEnabled = false
        mDisplayShopAdapter.setOnItemClickListener { adapter, view, position ->
            mDisplayShopAdapter.getItem(position)?.let {
                ARouter.getInstance().build("/App/DisplayInspection")
                    .withInt("ShopId", it.shop)
                    .navigation()
            }
        }

        requireView().refreshLayout.setOnRefreshListener {
            offset = 0
            getShops()
        }
        // Load-more keeps offset as it is, so the request asks for the page after the last one
        // received.
        requireView().refreshLayout.setOnLoadMoreListener {
            getShops()
        }
    }

    private fun getShops() {
        // Pages become rows here. For example, after two successful loads offset is 2, and the
        // request starts at row 2 × PAGE_SIZE.
        params["offset"] = offset * Constants.PAGE_SIZE
        when (type) {
            PageConstant.SHOPS_NORMAL -> {
                ShopModel().getPatrolReportings(params, httpCall)
            }
            PageConstant.SHOPS_FOCUSED -> {
                // The account key stays in params for later calls until filter replaces the map.
                params["account"] = UserUtils.getInstance().getUserInfoFromLocal().id
                ShopModel().getPatrolReportings(params, httpCall)
                // Load-more is turned off each time this tab loads, so refresh is the only way
                // this tab reloads.
                requireView().refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.fragment_display_shop_list
    }

    private val httpCall = object : OnHttpEntitysListener<DisplayShopEntity>() {
        override fun onSucceed(tag: Any?, result: MutableList<DisplayShopEntity>) {
            onShowShops(result)
            hideRefreshView()
            // offset is raised after onShowShops so that the response to an offset-0 request still
            // replaces the list before the count moves on.
            offset++
        }
    }

    /**
     * 停止刷新和加载布局
     */
    fun hideRefreshView() {
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
    }

    fun onShowShops(shops: MutableList<DisplayShopEntity>) {
        // An offset of 0 marks a fresh load, so the adapter's data is replaced. Any other value
        // appends the page to what is already shown.
        if (offset == 0) {
            mDisplayShopAdapter.setNewInstance(shops)
        } else {
            mDisplayShopAdapter.addData(shops)
        }
        // Set on every result so that an empty list shows the empty view.
        mDisplayShopAdapter.setEmptyView(getEmptyView())
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): DisplayShopListFragment {
            val fg = DisplayShopListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fg.arguments = bundle
            return fg
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Event code REFRESH_DISPLAY_INSPECTIONS reloads this tab from the first page. It is
            // delivered on the main thread because the handler touches the views.
            EventCode.REFRESH_DISPLAY_INSPECTIONS -> {
                offset = 0
                getShops()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
