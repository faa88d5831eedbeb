package com.bravedex.management.shop.view.decorate

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FunctionAdapter
import com.norbemex.baselibrary.constants.MenuConstants

class DecorateManagementActivity : BaseActivity<Any?, BasePresenter<Any?>?>() {

    override fun setLayID(): Int {
        return R.layout.activity_decorate_management
    }

    private val functionAdapter = FunctionAdapter()

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("装修管理")

        // The third argument of each item is the type code that the click listener switches on.
        // Any new item needs a matching branch there, or tapping it will do nothing.
        val itemList = ArrayList<FunctionItem>()
        itemList.add(FunctionItem(R.drawable.icon_decorate_object,"项目列表",MenuConstants.D_M_OBJECT))
        itemList.add(FunctionItem(R.drawable.icon_decorate_order,"订单管理",MenuConstants.D_M_ORDER))
        itemList.add(FunctionItem(R.drawable.icon_decorate_log,"项目日志",MenuConstants.D_M_LOG))
        itemList.add(FunctionItem(R.drawable.icon_decorate_yanshou,"巡检验收",MenuConstants.D_M_ACCEPTANCE))
        itemList.add(FunctionItem(R.drawable.icon_decorate_baojia,"报价管理",MenuConstants.D_M_QUOTE))

        val functionRv = findViewById<RecyclerView>(R.id.rv_function)
        functionRv.adapter = functionAdapter
        functionAdapter.setNewInstance(itemList)
        // Routes each function item by its type code
        functionAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? FunctionItem
            when(item?.type){
                MenuConstants.D_M_TASK -> {ARouter.getInstance()
                    .build("/App/TaskHome")
                    .navigation()}
                // The log screen is the only route that gets an extra: an int "type" of 2. Every
                // other route opens with no extras.
                MenuConstants.D_M_LOG -> {ARouter.getInstance()
                    .build("/App/Logs")
                    .withInt("type", 2)
                    .navigation()}
                MenuConstants.D_M_CHANGE -> {ARouter.getInstance()
                    .build("/App/alteration_manage")
                    .navigation()}
                MenuConstants.D_M_ACCEPTANCE -> {ARouter.getInstance()
                    .build("/App/InspectionProjectList")
                    .navigation()}
                MenuConstants.D_M_QUOTE->{ARouter.getInstance()
                    .build("/App/HomeQuoteManage")
                    .navigation()}
                MenuConstants.D_M_OBJECT ->{ARouter.getInstance()
                    .build("/App/projectList")
                    .navigation()}
                MenuConstants.D_M_ORDER ->{ARouter.getInstance()
                    .build("/App/OrderManage")
                    .navigation()}
            }
        }
    }
}
