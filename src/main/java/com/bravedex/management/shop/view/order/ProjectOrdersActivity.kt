package com.bravedex.management.shop.view.order

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OrderedTasksAdapter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.model.OrderModel
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProjectOrdersActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private val orderModel = OrderModel()
    private val orderAdapter = OrderedTasksAdapter()

    @JvmField
    var shopProjectEntity: ShopProjectEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_project_orders
    }

    override fun todo() {
        setToolbarTitle("订单")
        initView()
        getOrders()
    }

    private fun getOrders() {
        if (shopProjectEntity == null) return
        orderModel
                .getAssignedOrders(shopProjectEntity!!.id, object : OnHttpEntitysListener<OrderedTaskEntity>() {
                    override fun onSucceed(tag: Any?, list: MutableList<OrderedTaskEntity>) {
                        // setNewInstance replaces the whole list, so a reload after a new order
                        // shows the fresh data instead of appending to the old list.
                        orderAdapter.setNewInstance(list)
                    }
                })
    }

    private fun initView() {
        // This view shows whenever the adapter has no items, including when shopProjectEntity is
        // null and nothing ever loads.
        orderAdapter.setEmptyView(getEmptyView(this, R.drawable.img_no_order, "还没有订单哦～"))
        findViewById<RecyclerView>(R.id.common_rv).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = orderAdapter
        }

        findViewById<ImageView>(R.id.fab_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (shopProjectEntity == null) return
                // Only the project's shop is passed on, under the "ShopId" key.
                ARouter.getInstance().build("/App/NewConstructionOrder")
                        .withSerializable("ShopId", shopProjectEntity!!.shop)
                        .navigation()
            }
        })
    }

    /**
     * NEW_CONSTRUCTION_ORDER_SUCCESS is posted by NewConstructionOrderStep2Activity after an order
     * is created. Receiving it on MAIN keeps the adapter update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.NEW_CONSTRUCTION_ORDER_SUCCESS -> {
                getOrders()
            }
        }
    }

    /**
     * Returning true opts this screen into event bus registration, and onReceiver depends on that.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
