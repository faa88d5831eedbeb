/*
 * Builds the work tab's grid of function tiles and turns a tap on a tile into navigation to the
 * matching screen. onViewCreated assembles the tile list and hands it to initFunctionItem. The
 * sales, logistics and device tiles are added only when FeaturesUtils.isCanUse allows them.
 * initFunctionItem creates a WorkAdapter, records it in mutableWorkAdapters and wires the click
 * handler. onReceiver redraws the recorded adapters when a SET_MY_INFO event arrives on the main
 * thread.
 */
package com.bravedex.management.shop.view.main

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WorkAdapter
import com.bravedex.management.shop.utils.FeaturesUtils
import com.bravedex.management.shop.view.Internal.H_InternalActivity
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventMessage

import androidx.recyclerview.widget.GridLayoutManager
import com.bravedex.management.common.constant.EventCode

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkFragment :BaseFragment<Any, BasePresenter<Any>?>() {
    /**
     * The adapter built by initFunctionItem for the current view is kept here, so onReceiver can refresh it.
     */
    private val mutableWorkAdapters = mutableListOf<WorkAdapter?>()
    /**
     * Returns the same list object, not a copy, so callers see later clears and adds.
     */
    val workAdapters get()=mutableWorkAdapters
    override fun isRegisterEventBus(): Boolean = true

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_work
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Grid order is insertion order: two fixed tiles, up to three gated tiles, then the two
        // organization tiles. That gives between 4 and 7 tiles.
        val functionItems = mutableListOf<FunctionItem>()

        functionItems.add(
           FunctionItem(R.drawable.icon_work_wendang,"文档管理",MenuConstants.W_F_DOCUMENT)
        )

        functionItems.add(
            FunctionItem(R.drawable.icon_work_job_application,"工作申请",MenuConstants.W_F_APPROVAL)
        )


            // Each gated tile is checked on its own. For example, if only feature 3 is usable, the
            // grid has five tiles and logistics sits in the third slot.
            if(FeaturesUtils.isCanUse(2)){
                functionItems.add(
                    FunctionItem(R.drawable.icon_work_xiaoshouguanl,"销售管理",MenuConstants.W_F_SALES_MANAGEMENT)
                )
            }

            if(FeaturesUtils.isCanUse(3)){
                functionItems.add(
                    FunctionItem(R.drawable.icon_work_wuliuguanli,"物流管理",MenuConstants.W_F_LOGISTICS_MANAGEMENT)
                )
            }

            if(FeaturesUtils.isCanUse(4)){
                functionItems.add(
                    FunctionItem(R.drawable.icon_work_device_manager,"设备管理",MenuConstants.W_F_CAMERA)
                )
            }





        functionItems.add(
            FunctionItem(R.drawable.icon_work_internal_organization,"内部组织",MenuConstants.W_F_INTERNAL)
        )

        functionItems.add(
            FunctionItem(R.drawable.icon_work_waibujigpou,"外部组织",MenuConstants.W_F_EXTERNAL)
        )

        // The !! throws if the view is absent or the layout has no recy_work.
        initFunctionItem(
            getView()!!.findViewById<RecyclerView>(R.id.recy_work)!!,
            functionItems
        )

    }



    private fun initFunctionItem(rv :RecyclerView, functionItems:List<FunctionItem>) {
        val adapter = WorkAdapter(functionItems.toMutableList())
        // Clearing first leaves only the adapter for the current view, so a recreated view does
        // not keep an older adapter to be refreshed.
        mutableWorkAdapters.clear()
        mutableWorkAdapters.add(adapter)
        // With nested scrolling off, the grid does not take part in nested scrolling with a
        // scrolling parent.
        rv.isNestedScrollingEnabled = false
        // Four columns, so seven tiles fill one row and three slots of the next.
        rv.layoutManager = GridLayoutManager(hostAct, 4)
        rv.adapter = adapter
        //设置点击
        adapter.setOnItemClickListener { adapter, _, position ->
            val functionItem = adapter.data[position] as? FunctionItem
            if (functionItem != null) {
                // A tile whose type matches no branch does nothing when tapped.
                when(functionItem.type){
                    MenuConstants.W_F_DOCUMENT ->{
                        ARouter.getInstance().build("/App/DocumentationRoot").navigation()
                    }
                    MenuConstants.W_F_APPROVAL->{
                        ARouter.getInstance().build("/App/ApprovalHome").navigation()
                    }
                    MenuConstants.W_F_SALES_MANAGEMENT->{
                        ARouter.getInstance().build("/App/SalesManagementHome").navigation()
                    }
                    MenuConstants.W_F_LOGISTICS_MANAGEMENT ->{
                        ARouter.getInstance().build("/App/Logistics").navigation()
                    }
                    MenuConstants.W_F_CAMERA ->{
                        ARouter.getInstance().build("/App/DeviceManage").navigation()
                    }
                    MenuConstants.W_F_APPROVAL_SETTING->{
                        ARouter.getInstance().build("/App/ApprovalProcess").navigation()
                    }
                    MenuConstants.W_F_INTERNAL ->{
                        // Internal organization opens through H_InternalActivity.navTo with the
                        // host activity rather than an ARouter path; the cast throws if hostAct is
                        // not an Activity.
                        H_InternalActivity.navTo(hostAct as Activity)
                    }
                    MenuConstants.W_F_EXTERNAL ->{
                        ARouter.getInstance().build("/App/external_organization").navigation()
                    }

                    MenuConstants.W_F_DISPLAY_MANAGEMENT ->{
                        ARouter.getInstance().build("/App/DisplayManagement").navigation()
                    }



                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg : EventMessage<Any>){

        val what = msg.code
        // Events with any other code are ignored.
        if (what == EventCode.SET_MY_INFO){
            for (workAdapter in workAdapters) {
                // This redraws every tile but does not rebuild the item list, so feature gating is
                // only checked again when the view is created again.
                workAdapter?.notifyDataSetChanged()
            }
        }

    }

}
