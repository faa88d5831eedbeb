/*
 * Shows a paged list of direct shops and lets the user narrow it by a name search or by a filter
 * screen. getShops calls ShopModel directly and builds each query from the page counter
 * param_offset and the filter map. Search, pull-to-refresh, a returned filter and a REFRESH_SHOPS
 * event each reset param_offset to 0 before loading, so the result replaces the list. Load-more
 * keeps the counter, so its results are appended, and each successful load advances the counter by
 * one page.
 */
package com.bravedex.management.shop.view.shop

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogAddShopMenu
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_shops.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc   : 直营门店
 */
class ShopsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * A plain BasePresenter satisfies BaseActivity; the data calls here go through ShopModel
     * instead.
     */
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shops
    }

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Holds the search name and the fields from the filter screen; the entries stay across page
     * loads and are added to every request.
     */
    private var filter: MutableMap<String, Any?> = mutableMapOf()
    private val shopAdapter = ShopAdapter(mutableListOf())
    /**
     * Number of pages already loaded; the next request starts at param_offset times PAGE_SIZE.
     */
    private var param_offset: Int = 0
    /**
     * The last filter applied, sent back to the filter screen so it opens with the current
     * choices; a new empty ShopEntity is sent when none has been applied yet.
     */
    private var shopFilter: ShopEntity? = null

    override fun todo() {
        setToolbarTitle("直营门店")
        initView()
        getShops()
    }


    private fun initView() {
        setRightText(getString(R.string.filter))
        // Request code 101 makes the filter screen's answer arrive in onActivityResult, which
        // checks only the result code.
        setRightTextClickListener(View.OnClickListener {
            //筛选
            ARouter.getInstance().build("/App/ShopsFilter")
                .withSerializable("filter", shopFilter ?: ShopEntity())
                .navigation(this@ShopsActivity, 101)
        })

        et_search.hint = "搜索门店名称"
        all.text = "搜索"
        all.setOnClickListener {
            // The typed name stays in filter for later pages and refreshes until the next search
            // overwrites it.
            filter["name"] = et_search.text.toString()
            param_offset = 0
            getShops()
        }
        fab_new.visibility = View.VISIBLE
        fab_new.setOnClickListener {
            DialogAddShopMenu().show(supportFragmentManager, "")
        }

        et_search.isCursorVisible = true
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true

        rv_shop.layoutManager = LinearLayoutManager(this)
        rv_shop.adapter = shopAdapter
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            shopAdapter.getItem(position)?.let {
                ARouter.getInstance().build("/App/ShopDetails").withInt("id", it.id).navigation()
            }
        }
        refreshLayout.setOnRefreshListener {
            param_offset = 0
            getShops()
        }
        refreshLayout.setOnLoadMoreListener {
            getShops()
        }
    }

    fun getShops() {
        val query = mutableMapOf<String, Any?>()
        // Example: after two successful loads param_offset is 2, so offset is 2 * PAGE_SIZE and
        // the request asks for the third page.
        query["offset"] = param_offset * Constants.PAGE_SIZE
        // The filter entries are added after offset, so they go with every page request.
        query.putAll(filter)
        ShopModel().getShops(query as Map<String, Any>, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ShopEntity>) {
                // A counter of 0 means a fresh load, so the rows are replaced; any other value
                // appends the next page.
                if (param_offset == 0) {
                    shopAdapter.setNewInstance(result)
                } else {
                    shopAdapter.addData(result)
                }
                shopAdapter.setEmptyView(getEmptyView())
                // The counter advances only in onSucceed, so after a failed load the same page is
                // requested again.
                param_offset++
                this@ShopsActivity.refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        data.getSerializableExtra("Entity")?.let {
            // Only result code CHECK_SHOP_FILTER_RESULT_CODE applies a filter. Each field is
            // written even when null, so a cleared field replaces its earlier value.
            if (resultCode == IntentConstant.CHECK_SHOP_FILTER_RESULT_CODE) {
                (it as? ShopEntity)?.let {
                    shopFilter = it
                    filter["type"] = it.type
                    filter["status"] = it.status
                    filter["province"] = it.province
                    filter["city"] = it.city
                    filter["version"] = it.version
                    filter["property"] = it.property
                    filter["brand"] = it.brand
                    filter["zone"] = it.zone
                    param_offset = 0
                    getShops()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when (msg.code) {
            // REFRESH_SHOPS reloads the list from the first page.
            EventCode.REFRESH_SHOPS -> {
                param_offset = 0
                getShops()
            }
        }
    }

}
