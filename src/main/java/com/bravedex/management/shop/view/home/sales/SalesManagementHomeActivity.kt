/*
 * Shows the sales management menu as a two-column grid of function tiles and opens the matching
 * screen on a tap. Each tile carries a MenuConstants type, and the click handler routes by that
 * type rather than by position, so reordering the list does not change where a tile leads.
 */
package com.bravedex.management.shop.view.home.sales

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FunctionAdapter
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.norbemex.baselibrary.constants.MenuConstants

class SalesManagementHomeActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private val functionAdapter = FunctionAdapter()

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.activity_sales_management_home

    override fun todo() {
        initView()
    }

    private fun initView() {
        setToolbarTitle("销售管理")
        // The order of this list sets the tile order: district, performance, then sales placard.
        val list = arrayListOf<FunctionItem>()
        list.add(FunctionItem(R.drawable.icon_sales_district, "区域组织", MenuConstants.D_M_DISTRICT))
        list.add(FunctionItem(R.drawable.icon_sales_performance, "绩效管理", MenuConstants.D_M_PERFORMANCE))
        list.add(FunctionItem(R.drawable.icon_sales_message, "销售公告", MenuConstants.D_M_SALES_PLACARD))
        findViewById<RecyclerView>(R.id.rv_function).let {
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = functionAdapter
            functionAdapter.setNewInstance(list)
            // The item is cast back to FunctionItem, so a tile of another type does nothing. A
            // type with no branch below also does nothing.
            functionAdapter.setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as? FunctionItem)?.let { item ->
                    // D_M_DISTRICT: zone, D_M_PERFORMANCE: performance, D_M_SALES_PLACARD: notice,
                    // D_M_SALES_DAILY: daily report
                    when (item.type) {
                        MenuConstants.D_M_DISTRICT -> {
                            ARouter.getInstance().build("/App/RegionalOrganization").navigation()
                        }
                        MenuConstants.D_M_PERFORMANCE -> {
                            // The performance screen opens only when
                            // AppAuthorityUtils.canPerformanceAuthority allows it. Otherwise a
                            // toast is shown, and the labelled return leaves only this click
                            // handler, not initView.
                            if (!AppAuthorityUtils.canPerformanceAuthority()) {
                                this.showToast("权限不足！")
                                return@setOnItemClickListener
                            }
                            ARouter.getInstance().build("/App/PerformanceManagement").navigation()
                        }
                        MenuConstants.D_M_SALES_PLACARD -> {
                            // The notice tile shares the article screen route and tells itself
                            // apart by the "type" extra.
                            ARouter.getInstance().build("/App/Articles").withInt("type", 1).navigation()
                        }
                        MenuConstants.D_M_SALES_DAILY -> {
                            ARouter.getInstance().build("/App/SalesDaily").navigation()
                        }
                    }
                }
            }
        }
    }


}
