/*
 * Loads shops page by page into a ShopAdapter, using the endpoint chosen by the "type" argument,
 * with pull-to-refresh and load-more. offset counts loaded pages: it is reset to 0 on refresh or a
 * new filter, and getShops sends offset × PAGE_SIZE as params["offset"]. A successful response
 * shows the rows, then advances offset; whether offset was 0 decides if the rows replace or
 * append. params starts empty and is replaced by the activity's shared filter map.
 */
package com.bravedex.management.shop.view.shop

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.shop.ShopListActivity.OnFilterListener
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.constants.Constants

import kotlinx.android.synthetic.main.fragment_shop_list.view.*

class ShopListFragment : BaseFragment<Any, BasePresenter<Any>>(), OnFilterListener {

    // Read from arguments in onCreate; a value matching none of the three page constants makes
    // getShops send no request.
    private var type = 0
    // A page index, not a row count.
    private var offset = 0
    private var params: MutableMap<String, Any?> = mutableMapOf()

    private  var shopAdapter = ShopAdapter(arrayListOf());

    override fun filter(filter: MutableMap<String, Any?>) {
        // Keeps the caller's map, so the "offset" written later goes into the activity's map too.
        this.params = filter
        offset = 0
        getShops()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): ShopListFragment {
            val fragment = ShopListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_shop_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            type = it.getInt("type", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The first load runs before any filter arrives, with only "offset" in params.
        getShops()
    }

    private fun initView() {
        requireView().common_rv.layoutManager = LinearLayoutManager(hostAct) //布局管理器
        requireView().common_rv.adapter = shopAdapter
        requireView().common_rv.addItemDecoration(
            CommonItemDecoration(
                requireView().common_rv.resources.getDimensionPixelSize(
                    R.dimen.line_height
                ), 1
            )
        )
        requireView().common_rv.isNestedScrollingEnabled = false

        // Opens the detail screen with the tapped shop's id.
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            (shopAdapter.getItem(position))?.let {
                ARouter.getInstance().build("/App/ShopDetails").withInt("id", it.id).navigation()
            }
        }

        requireView().refreshLayout.setOnRefreshListener {
            offset = 0
            getShops()
        }

        requireView().refreshLayout.setOnLoadMoreListener {
            // Leaves offset as it is, so the next unseen page is requested.
            getShops()
        }
    }

    // Only onSucceed is overridden here.
    private val httpCall = object : OnHttpEntitysListener<ShopEntity>() {
        override fun onSucceed(tag: Any?, result: List<ShopEntity>) {
            onShowShops(result)
            hideRefreshView()
            // Advanced after onShowShops, so the page fetched at offset 0 replaces the list.
            // Example: a refresh shows page 0 and sets offset to 1; the next load-more sends 1 ×
            // PAGE_SIZE and appends.
            offset += 1
        }
    }

    private fun getShops() {
        // Example: offset 2 sends 2 × PAGE_SIZE, skipping the first two pages.
        params["offset"] = offset * Constants.PAGE_SIZE
        if (type == PageConstant.SHOPS_NORMAL) {
            ShopModel().getShops(params as Map<String, Any>, httpCall)
        } else if (type == PageConstant.SHOPS_FOCUSED) {
            ShopModel().getFocusedShops(params as MutableMap<String, Any>, httpCall)
            // Load-more is turned off on every focused request, so that tab shows only what one
            // request returns.
            requireView().refreshLayout.setEnableLoadMore(false)
        } else if (type == PageConstant.SHOPS_PROXY) {
            ShopModel().getAgentChainShops(params as Map<String, Any>, httpCall)
        }

    }

    fun hideRefreshView() {
        // view is null if the response arrives after the fragment's view is gone.
        if (view?.refreshLayout != null) {
            view?.refreshLayout?.finishLoadMore()
        }
        if (view?.refreshLayout != null) {
            view?.refreshLayout?.finishRefresh()
        }
    }

    fun onShowShops(shops: List<ShopEntity>) {
        // offset 0 marks the first page of a refresh or a new filter.
        if (offset == 0) {
            shopAdapter.setNewInstance(shops.toMutableList())
        } else {
            shopAdapter.addData(shops)
        }

        // The empty view is set again after every result and appears when the adapter has no rows.
        shopAdapter.setEmptyView(getEmptyView())
    }
}
