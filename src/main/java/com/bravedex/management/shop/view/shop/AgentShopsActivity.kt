/*
 * Lists agent shops and loads them again whenever the search text or the filter changes. The
 * filter is sent to AgentShopFilterActivity and comes back in onActivityResult. getAgentShops then
 * copies its fields into the shared params map next to the last searched name, and hands the map
 * to the presenter, which returns results through showShops. Tapping a shop opens its details page
 * by id.
 */
package com.bravedex.management.shop.view.shop

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.AgentShopsContract
import com.bravedex.management.shop.mvp.presenter.AgentShopsPresenter
import com.bravedex.management.shop.utils.getEmptyView

/**
 * 代理门店
 */
class AgentShopsActivity : BaseActivity<AgentShopsContract.View, AgentShopsPresenter>(), AgentShopsContract.View {
    /**
     * 门店适配器
     */
    private val shopAdapter: ShopAdapter = ShopAdapter(mutableListOf() )
    /**
     * 搜索参数
     */
    private val params = mutableMapOf<String, Any?>()
    /**
     * 筛选条件
     */
    private var filter: ShopEntity? = ShopEntity()

    override fun setLayID(): Int {
        return R.layout.activity_agent_shops
    }

    override fun initPresenter(): AgentShopsPresenter {
        return AgentShopsPresenter()
    }

    override fun todo() {
        setToolbarTitle("代理门店")
        setRightText(getString(R.string.filter))
        setRightTextClickListener {
            // Request code 0 is passed, but the returned filter is matched by result code in
            // onActivityResult.
            ARouter.getInstance().build("/App/AgentShopFilter")
                .withSerializable("filter",filter)
                .navigation(this,0)
        }
        initView()
        initOnClick()
        // The first load runs with the default ShopEntity and no "name" key in params.
        getAgentShops()
    }

    private fun initOnClick() {
        findViewById<ClearEditText>(R.id.et_search).run {
            hint = "搜索门店名称"
        }
        findViewById<TextView>(R.id.all).run {
            text = "搜索"
            setOnClickListener {
                // The name stays in params across later filter changes, because getAgentShops
                // rewrites only the filter keys; an empty box stores "" rather than removing the
                // key.
                params["name"] = this@AgentShopsActivity.findViewById<ClearEditText>(R.id.et_search).text.toString()
                getAgentShops()
            }
        }

        findViewById<ClearEditText>(R.id.et_search).run {
            setCursorVisible(true)// 设置输入框中的光标可见
            setFocusable(true)// 设置输入框可聚焦
            setFocusableInTouchMode(true)// 设置触摸聚焦
        }

    }

    private fun getAgentShops(){
        // Every call rewrites all six filter keys, so a reset filter puts null values in the map
        // instead of leaving the old ones.
        params["agent"] = filter?.agent
        params["status"] = filter?.status
        params["province"]  = filter?.province
        params["city"]  = filter?.city
        params["brand"]  = filter?.brand
        params["type"]  = filter?.type
        // The cast only changes the declared type of the map; any null values stay in it.
        presenter.getAgentShops(params as MutableMap<String, Any>)
    }
    private fun initView(){
        findViewById<RecyclerView>(R.id.rv_shop).run {
            layoutManager = LinearLayoutManager(this@AgentShopsActivity)
            adapter = shopAdapter
        }
        /*
        * 门店点击
        * */
        shopAdapter.setOnItemClickListener { _, _, position ->
            (shopAdapter.getItem(position) as ShopEntity?) ?.run {
                // The shop's id is passed under "id".
                ARouter.getInstance().build("/App/ShopDetails").withInt("id", id).navigation()
            }
        }
    }

    override fun showShops(shops: List<ShopEntity>) {
        // Each result replaces the whole list with a copy of shops, and the empty view set after
        // it shows when shops is empty.
        shopAdapter.setNewInstance(shops.toMutableList())
        shopAdapter.setEmptyView(getEmptyView(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        if(resultCode == IntentConstant.CHECK_SHOP_FILTER_RESULT_CODE){
            // A missing or wrongly typed "Entity" falls back to a new ShopEntity, which clears the
            // filter before the reload.
            filter = data.getSerializableExtra("Entity") as? ShopEntity ?:ShopEntity()
            getAgentShops()
        }
    }
}
