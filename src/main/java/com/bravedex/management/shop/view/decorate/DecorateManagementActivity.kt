package com.bravedex.management.shop.view.decorate

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FunctionAdapter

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

        val itemList = ArrayList<FunctionItem>()
        // The third argument is the type code that the click handler switches on. A code with no
        // matching branch there gives a tile that does nothing when tapped.
        itemList.add(FunctionItem(R.drawable.icon_decorate_object,"项目列表",328))
        itemList.add(FunctionItem(R.drawable.icon_decorate_order,"订单管理",321))
        itemList.add(FunctionItem(R.drawable.icon_decorate_log,"项目日志",323))
        itemList.add(FunctionItem(R.drawable.icon_decorate_yanshou,"巡检验收",324))
        itemList.add(FunctionItem(R.drawable.icon_decorate_baojia,"报价管理",327))

        val functionRv = findViewById<RecyclerView>(R.id.rv_function)
        functionRv.adapter = functionAdapter
        functionAdapter.setNewInstance(itemList)
        // Routes each function item by its type code
        functionAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? FunctionItem
            // Branches may exist for codes that no listed item carries. Those codes are only
            // reached if an item with that code is added above.
            when(item?.type){
                325 -> {ARouter.getInstance()
                    .build("/App/TaskHome")
                    .navigation()}
                // Only this route passes an extra; the log screen gets type 2.
                323 -> {ARouter.getInstance()
                    .build("/App/Logs")
                    .withInt("type", 2)
                    .navigation()}
                326 -> {ARouter.getInstance()
                    .build("/App/alteration_manage")
                    .navigation()}
                324 -> {ARouter.getInstance()
                    .build("/App/InspectionProjectList")
                    .navigation()}
                327->{ARouter.getInstance()
                    .build("/App/HomeQuoteManage")
                    .navigation()}
                328 ->{ARouter.getInstance()
                    .build("/App/projectList")
                    .navigation()}
                321 ->{ARouter.getInstance()
                    .build("/App/OrderManage")
                    .navigation()}
            }
        }
    }
}
