package com.bravedex.management.shop.view.home.logistics

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel

import kotlinx.android.synthetic.main.activity_select_shop_logistics.*

/**
 * 选择门店 - 物流门店地址选择列表
 */
class SelectShopLogisticsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private val shopAdapter = SelectShopLogisticsActivityShopAdapter(R.layout.item_shop_logistics_layout)
    // Nothing in this class adds entries, so the shop request always goes out with no filters.
    private val params = mutableMapOf<String, Any>()

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("门店列表")
        rv_shop.adapter = shopAdapter
        getShops()

        shopAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Single choice: tapping position 2 of four rows leaves the flags as false, false,
                // true, false. notifyDataSetChanged then redraws every row so earlier ticks
                // disappear.
                for (i in 0 until shopAdapter.data.size) {
                    shopAdapter.data[i].isCheck = i == position
                }
                shopAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun getShops() {
        ShopModel().getShops(params, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ShopEntity>) {
                // setNewInstance replaces the whole list, so the fetched entities become the
                // objects whose isCheck the click handler edits.
                shopAdapter.setNewInstance(result)
            }
        })
    }

    override fun setLayID(): Int = R.layout.activity_select_shop_logistics
}
