package com.bravedex.management.shop.view.home.logistics

import android.widget.ImageView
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

class LogisticsActivity : BaseActivity<Any,BasePresenter<Any>>() {

    private val functionAdapter = FunctionAdapter()

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics
    }

    override fun todo() {
        setToolbarTitle("物流")

        // Insertion order sets grid order; with two columns, logistics and warehouse form the
        // first row, and address and waybill the second.
        val functionDatas: MutableList<FunctionItem> = ArrayList()
        functionDatas.add(FunctionItem(R.drawable.icon_logistics_home_logistics, "物流管理", TYPE_LOGISTICS))
        functionDatas.add(FunctionItem(R.drawable.icon_logistics_home_warehouse, "仓库管理", TYPE_WAREHOUSE))
        functionDatas.add(FunctionItem(R.drawable.icon_logistics_home_address, getString(R.string.address_management), TYPE_ADDRESS))
        functionDatas.add(FunctionItem(R.drawable.icon_my_waybill, "我的运单", TYPE_WAYBILL))
        findViewById<ImageView>(R.id.dv_shipping).setOnClickListener {
            //跳转发货
            ARouter.getInstance().build("/App/NewExpressDelivery").navigation()
        }

        val rv_function = findViewById<RecyclerView>(R.id.rv_function)
        rv_function.layoutManager = GridLayoutManager(this, 2)
        rv_function.adapter = functionAdapter
        functionAdapter.setNewInstance(functionDatas)
        // The listener's adapter parameter is untyped, so the is-check narrows the item to
        // FunctionItem before type is read; an item of another class, or a type with no branch
        // below, does nothing.
        functionAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item is FunctionItem) {
                when (item.type) {
                    //物流管理
                    TYPE_LOGISTICS -> {
                        if(!AppAuthorityUtils.canLogisticsAuthority()){
                            this.showToast("权限不足！")
                            // Returning to the lambda label ends only this click and skips the
                            // navigation call below it.
                            return@setOnItemClickListener
                        }
                        ARouter.getInstance().build("/App/LogisticsManageHome").navigation()
                    }
                    //仓库管理
                    TYPE_WAREHOUSE -> {
                        if(!AppAuthorityUtils.canWarehouseAuthority()){
                            this.showToast("权限不足！")
                            return@setOnItemClickListener
                        }
                        ARouter.getInstance().build("/App/WarehouseManagement").navigation()
                    }
                    TYPE_ADDRESS -> {
                        if(!AppAuthorityUtils.canAddressAuthority()){
                            this.showToast("权限不足！")
                            return@setOnItemClickListener
                        }
                        //地址管理
                        ARouter.getInstance().build("/App/AddressManagement").navigation()
                    }
                    TYPE_WAYBILL -> {
                        //我的运单
                        ARouter.getInstance().build("/App/ExpressList").navigation()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These codes only need to differ from one another, because the when in the click listener
         * matches each item's type against them.
         */
        private const val TYPE_LOGISTICS = 333
        private const val TYPE_WAREHOUSE = 334
        private const val TYPE_ADDRESS = 335
        private const val TYPE_WAYBILL = 336
    }
}
