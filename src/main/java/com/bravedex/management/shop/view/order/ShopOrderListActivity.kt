package com.bravedex.management.shop.view.order

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopOrderAdapter
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.OrderModel
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopOrderListActivity: BaseActivity<Any, BasePresenter<Any>>() {

    // Filled in by ShopOrderListActivity$$ARouter$$Autowired from the "Shop" extra
    @JvmField
    var shopEntity:ShopEntity? = null

    /**
     * Stays 0 without a shop entity, and getData then does nothing.
     */
    var shopId = 0

    /**
     * A single adapter instance is kept, so each reload replaces its data instead of attaching a
     * new adapter.
     */
    private var orderAdapter = ShopOrderAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("订单列表")
        shopEntity?.run {
            shopId = this.id
        }
        initView()
        getData()
    }

    private fun getData(){
        if (shopId == 0)
            return

        OrderModel().getShopSubcontracts(shopId, object:OnHttpEntitysListener<OrderedTaskEntity>(){
            override fun onSucceed(tag: Any?, result: MutableList<OrderedTaskEntity>) {
                // Replaces the whole list with the server result. The empty view is set afterwards
                // so it appears when that result is empty.
                orderAdapter.setNewInstance(result)
                orderAdapter.setEmptyView(this@ShopOrderListActivity.getEmptyView())
            }
        })
    }

    private fun initView(){
        findViewById<RecyclerView>(R.id.rv_order).apply {
            adapter = orderAdapter
        }

        shopEntity?.run {
            // Proxy shops get no new-order button. If shopEntity is null, neither branch runs and
            // the layout's own visibility is kept.
            if (AgencyHelper.isProxyShop(this))
                findViewById<ImageView>(R.id.fab_new).visibility = View.GONE
            else
                findViewById<ImageView>(R.id.fab_new).visibility = View.VISIBLE

        }

        findViewById<ImageView>(R.id.fab_new).setOnClickListener {
            navNewOrder(shopEntity)
        }
    }

    private fun navNewOrder(shop: ShopEntity?) {
        // A tap without a shop does nothing.
        if (shop == null)
            return
        // The shop goes under the "Shop" key, the same key this screen reads its own shop from.
        ARouter.getInstance().build("/App/NewConstructionOrder").withSerializable("Shop", shop).navigation()
    }

    /**
     * Only event code NEW_CONSTRUCTION_ORDER_SUCCESS reloads the list, on the main thread. Delivery
     * depends on isRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.NEW_CONSTRUCTION_ORDER_SUCCESS -> {
                getData()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_order_list
    }
}
