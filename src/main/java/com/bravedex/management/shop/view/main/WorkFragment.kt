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
        val functionItems = mutableListOf<FunctionItem>()

        // The third argument is the type code that the click handler switches on. It must match a
        // branch there.
        functionItems.add(
           FunctionItem(R.drawable.icon_work_wendang,"文档管理",404)
        )

        functionItems.add(
            FunctionItem(R.drawable.icon_work_job_application,"工作申请",405)
        )


            // These items appear only when FeaturesUtils.isCanUse allows that feature number, so
            // grid positions shift. Clicks are therefore routed by type, not by position.
            if(FeaturesUtils.isCanUse(2)){
                functionItems.add(
                    FunctionItem(R.drawable.icon_work_xiaoshouguanl,"销售管理",431)
                )
            }

            if(FeaturesUtils.isCanUse(3)){
                functionItems.add(
                    FunctionItem(R.drawable.icon_work_wuliuguanli,"物流管理",430)
                )
            }

            if(FeaturesUtils.isCanUse(4)){
                functionItems.add(
                    FunctionItem(R.drawable.icon_work_device_manager,"设备管理",406)
                )
            }





        functionItems.add(
            FunctionItem(R.drawable.icon_work_internal_organization,"内部组织",407)
        )

        functionItems.add(
            FunctionItem(R.drawable.icon_work_waibujigpou,"外部组织",408)
        )

        initFunctionItem(
            getView()!!.findViewById<RecyclerView>(R.id.recy_work)!!,
            functionItems
        )

    }



    private fun initFunctionItem(rv :RecyclerView, functionItems:List<FunctionItem>) {
        val adapter = WorkAdapter(functionItems.toMutableList())
        mutableWorkAdapters.clear()
        mutableWorkAdapters.add(adapter)
        // The grid does not scroll on its own, leaving scrolling to the parent.
        rv.isNestedScrollingEnabled = false
        // The grid has four columns. With all seven items shown, that is a row of 4 and a row of
        // 3.
        rv.layoutManager = GridLayoutManager(hostAct, 4)
        rv.adapter = adapter
        //设置点击
        adapter.setOnItemClickListener { adapter, _, position ->
            val functionItem = adapter.data[position] as? FunctionItem
            if (functionItem != null) {
                // A type with no matching branch does nothing.
                when(functionItem.type){
                    404 ->{
                        ARouter.getInstance().build("/App/DocumentationRoot").navigation()
                    }
                    405->{
                        ARouter.getInstance().build("/App/ApprovalHome").navigation()
                    }
                    431->{
                        ARouter.getInstance().build("/App/SalesManagementHome").navigation()
                    }
                    430 ->{
                        ARouter.getInstance().build("/App/Logistics").navigation()
                    }
                    406 ->{
                        ARouter.getInstance().build("/App/DeviceManage").navigation()
                    }
                    417->{
                        ARouter.getInstance().build("/App/ApprovalProcess").navigation()
                    }
                    407 ->{
                        // hostAct must be an Activity here, or the cast throws.
                        H_InternalActivity.navTo(hostAct as Activity)
                    }
                    408 ->{
                        ARouter.getInstance().build("/App/external_organization").navigation()
                    }

                    429 ->{
                        ARouter.getInstance().build("/App/DisplayManagement").navigation()
                    }



                }
            }
        }
    }


    /**
     * Events are delivered on the main thread because notifyDataSetChanged must run there. The
     * fragment is registered because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg : EventMessage<Any>){

        val what = msg.code
        // Only this event code refreshes the grids. Any other code is ignored.
        if (what == EventCode.SET_MY_INFO){
            for (workAdapter in workAdapters) {
                workAdapter?.notifyDataSetChanged()
            }
        }

    }

}
