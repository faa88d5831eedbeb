package com.bravedex.management.shop.view.shop

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FunctionAdapter

import kotlinx.android.synthetic.main.activity_shop_manage.*

class ShopManageActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private val functionAdapter = FunctionAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_manage
    }

    override fun todo() {
        setToolbarTitle("门店管理")

        // Two-column grid of function entries.
        comment_rv.layoutManager = GridLayoutManager(this, 2)
        comment_rv.adapter = functionAdapter

        val list = mutableListOf<FunctionItem>()

        // The third argument is the type code the click handler matches. An entry needs a matching
        // branch in the when below, or tapping it does nothing.
        list.add( FunctionItem(R.drawable.icon_shop_manager_apply, getString(R.string.store_application), 211))
        list.add( FunctionItem(R.drawable.icon_shop_manager_place, "门店位置", 213))
        list.add( FunctionItem(R.drawable.icon_shop_manager_list, "直营门店", 214))
        list.add( FunctionItem(R.drawable.icon_shop_manager_agent, "代理门店", 215))
        list.add( FunctionItem(R.drawable.icon_sales_district, "区域组织", 329))
        functionAdapter.setNewInstance(list)

        functionAdapter.setOnItemClickListener { adapter, view, position ->
            functionAdapter.getItem(position)?.let {
                // Routes by type code, not by position, so reordering the list does not change
                // where an entry leads. Codes with no branch fall through to the empty else.
                when (it.type) {
                    211 -> {
                        ARouter.getInstance().build("/App/ShopApplyHome").navigation()
                    }
                    212 -> {
                        ARouter.getInstance().build("/App/DeviceManage").navigation()
                    }
                    213 -> {
                        ARouter.getInstance().build("/App/ShopLocation").navigation()
                    }
                    214 -> {
                        ARouter.getInstance().build("/App/Shops").navigation()
                    }
                    215 -> {
                        ARouter.getInstance().build("/App/AgentShops").navigation()
                    }
                    329 -> {
                        ARouter.getInstance().build("/App/RegionalOrganization").navigation()
                    }
                    else -> {}
                }
            }
        }
    }
}
