/*
 * Shows a two-column grid of shop-management entries and opens an ARouter route for the tapped
 * entry. Five FunctionItems are listed, each carrying an icon, a label and a MenuConstants type.
 * The click handler maps types to paths, and a type with no branch does nothing.
 */
package com.bravedex.management.shop.view.shop

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FunctionAdapter
import com.norbemex.baselibrary.constants.MenuConstants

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

        // Span count 2 puts two entries in each row.
        comment_rv.layoutManager = GridLayoutManager(this, 2)
        comment_rv.adapter = functionAdapter

        val list = mutableListOf<FunctionItem>()

        // List order is grid order; the third argument is the type that the click handler switches
        // on.
        list.add( FunctionItem(R.drawable.icon_shop_manager_apply, getString(R.string.store_application), MenuConstants.S_M_APPLY))
        list.add( FunctionItem(R.drawable.icon_shop_manager_place, "门店位置", MenuConstants.S_M_PLACE))
        list.add( FunctionItem(R.drawable.icon_shop_manager_list, "直营门店", MenuConstants.S_M_SHOPS))
        list.add( FunctionItem(R.drawable.icon_shop_manager_agent, "代理门店", MenuConstants.S_M_AGENT_SHOPS))
        list.add( FunctionItem(R.drawable.icon_sales_district, "区域组织", MenuConstants.D_M_DISTRICT))
        functionAdapter.setNewInstance(list)

        functionAdapter.setOnItemClickListener { adapter, view, position ->
            functionAdapter.getItem(position)?.let {
                // Dispatch goes by the item's type, not its position, so reordering the list does
                // not change where each entry leads.
                when (it.type) {
                    MenuConstants.S_M_APPLY -> {
                        ARouter.getInstance().build("/App/ShopApplyHome").navigation()
                    }
                    MenuConstants.S_M_CAMERA -> {
                        ARouter.getInstance().build("/App/DeviceManage").navigation()
                    }
                    MenuConstants.S_M_PLACE -> {
                        ARouter.getInstance().build("/App/ShopLocation").navigation()
                    }
                    MenuConstants.S_M_SHOPS -> {
                        ARouter.getInstance().build("/App/Shops").navigation()
                    }
                    MenuConstants.S_M_AGENT_SHOPS -> {
                        ARouter.getInstance().build("/App/AgentShops").navigation()
                    }
                    MenuConstants.D_M_DISTRICT -> {
                        ARouter.getInstance().build("/App/RegionalOrganization").navigation()
                    }
                    else -> {}
                }
            }
        }
    }
}
