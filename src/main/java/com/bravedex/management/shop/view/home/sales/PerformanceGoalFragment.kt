/*
 * Shows the yearly sales targets under the current department: its child zones, or its shops when
 * the department is a leaf. getData picks the request by lowestLevel, fills the matching adapter
 * and writes the summed targets to the total line. The fragment registers itself as a filter
 * listener on a host PerformanceGoalActivity, so onYear stores the year and reloads, and onResume
 * reloads once the first load has run. Tapping a zone opens a new instance of this fragment for
 * that zone, while tapping a shop routes to the shop performance screen with the shop and year.
 */
package com.bravedex.management.shop.view.home.sales

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.CommonUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.model.SalesModel
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.Internal.H_BaseFragment
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.fragment_performance_goal_layout.*

class PerformanceGoalFragment : H_BaseFragment<Any, BasePresenter<Any>>(), PerformanceGoalActivity.OnFilterListener {
    // Starts empty and is sent as-is in both requests and the shop route until onYear sets it.
    var year: String = ""
    private val zoneAdapter = object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.item_zone_traget_layout, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.dt_name, item.name)
                    .setText(R.id.tv_target, "${StringConvert.getNotScience(item.value)}元")
        }
    }
    private val shopAdapter = object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.item_shop_traget_layout, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_shop_quantity, CommonUtils.getString(R.string.openning_hours) + DateUtil.formatToYMD(item.duedate))
                    .setText(R.id.tv_target, "${StringConvert.getNotScience(item.value)}元")
        }
    }
    var lowestLevel = false //最底层
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // If mCurrentDepartment is null, null == 1 is false, so the zone adapter is used.
        lowestLevel = mCurrentDepartment?.leaf == 1//判断是否是最底层
        if (hostAct is PerformanceGoalActivity)
            (hostAct as PerformanceGoalActivity).addFilterListener(this)
        // Only one adapter is attached, so only that adapter's click listener below can ever fire.
        if (lowestLevel) {
            rv_zone_or_shop.adapter = shopAdapter
        } else {
            rv_zone_or_shop.adapter = zoneAdapter
        }
        zoneAdapter.setOnItemClickListener { adapter, view, position ->
            val any = adapter.data[position]
            if (any is DepartmentEntity) {
                initDeptFragment(any, mNavNameList)
            }
        }
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            val item = shopAdapter.getItem(position)
            if (item != null) {
                ARouter.getInstance().build("/App/ShopPerformance")
                        .withSerializable("Shop", item)
                        .withString("year", year)
                        .navigation()
            }
        }
        getData()
        // Set after the first getData so that onResume does not fetch before this lazy init has
        // run.
        isLoad = true
    }

    override fun onInitView() {
    }

    override fun setLayID(): Int = R.layout.fragment_performance_goal_layout
    // Callback from PerformanceGoalActivity for the listener added in onLazyInitView; the
    // null-safe call skips the label if the view is gone.
    override fun onYear(year: String) {
        this.year = year
        tv_year?.text = "${year}年"
        getData()
    }

    private fun getData() {
        // With no current department, nothing is requested and the lists and totals stay
        // unchanged.
        if (mCurrentDepartment != null) {
            if (lowestLevel) {//列举门店
                val model = SalesModel()
                model.getShopsSalesPlan(year, mCurrentDepartment?.id ?: 0, object : OnHttpEntitysListener<DepartmentEntity>() {
                    override fun onSucceed(tag: Any?, result: MutableList<DepartmentEntity>) {
                        shopAdapter.setNewInstance(result)
                        // The total is the sum of the returned values, e.g. 1000.5 + 2000 gives
                        // 3000.5, formatted by getNotScience to avoid exponent notation.
                        var sum = 0.0
                        result.forEach {
                            sum += it.value
                        }
                        tv_total?.text = "总计目标：${StringConvert.getNotScience(sum)}元"
                        // Only the shop branch writes the shop count; the zone branch leaves
                        // tv_shops as it was.
                        tv_shops?.text = "门店数量：${result.size}家"
                    }
                })
            } else {//列举区域
                val model = SalesModel()
                model.getZoneTarget(year, mCurrentDepartment?.id ?: 0, object : OnHttpEntitysListener<DepartmentEntity>() {
                    override fun onSucceed(tag: Any?, result: MutableList<DepartmentEntity>) {
                        zoneAdapter.setNewInstance(result)
                        var sum = 0.0
                        result.forEach {
                            sum += it.value
                        }
                        tv_total?.text = "总计目标：${StringConvert.getNotScience(sum)}元"
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLoad) {
            getData()
        }
    }

    // Registered again in onLazyInitView for each new view, so the old view's registration goes here.
    override fun onDestroyView() {
        super.onDestroyView()
        (hostAct as? PerformanceGoalActivity)?.listeners?.remove(this)
    }

    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        // Each drill-down level is a fresh fragment with an empty Bundle, and the tapped
        // department and nav list are passed to startDeptFragment.
        val fragment = PerformanceGoalFragment()
        val mBundle = Bundle()
        startDeptFragment(fragment, mBundle, departmentBean, mNavNameList)
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning false at the root leaves the back press to the host; otherwise one back-stack
        // entry is popped, returning to the parent level.
        if (isRoot) {
            return false
        } else {
            hostAct?.supportFragmentManager?.popBackStack()
            return true
        }
    }
}
