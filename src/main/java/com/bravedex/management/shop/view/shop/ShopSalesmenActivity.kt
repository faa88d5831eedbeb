package com.bravedex.management.shop.view.shop

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopSalesmenAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopSalesmenEntity
import com.bravedex.management.shop.mvp.contract.ShopSalesmenContract
import com.bravedex.management.shop.mvp.presenter.ShopSalesmenPresenter
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_shop_salesmen.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopSalesmenActivity : BaseActivity<ShopSalesmenContract.View, ShopSalesmenPresenter>(),
    ShopSalesmenContract.View {

    private var shopBean: ShopEntity? = null
    private val mShopSalesmenAdapter = ShopSalesmenAdapter(mutableListOf())

    override fun initPresenter(): ShopSalesmenPresenter {
        return ShopSalesmenPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_salesmen
    }

    /**
     * Returning true subscribes onReceiver; without it the list would not reload after the details
     * screen changes a salesman.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun todo() {
        setToolbarTitle("店员列表")
        // If the extra is missing or of another type, no view setup, listener or request happens
        // and the list stays empty.
        intent.getSerializableExtra("bean")?.let {
            (it as? ShopEntity)?.let {
                shopBean = it
                initView()
                initOnClick()
                getShopSalesmen()
            }
        }
    }

    private fun initOnClick() {
        fab_new.setOnClickListener {
            shopBean?.apply {
                ARouter.getInstance().build("/App/addShopSalesment")
                    .withInt("id", id)
                    .navigation()
            }
        }
    }

    private fun initView() {
        common_rv.layoutManager = LinearLayoutManager(this)
        common_rv.adapter = mShopSalesmenAdapter
        // Passes the shop under "Entity" and the tapped salesman under "bean", the two keys the
        // details screen reads before it builds its views.
        mShopSalesmenAdapter.setOnItemClickListener { adapter, view, position ->
            shopBean?.apply {
                mShopSalesmenAdapter.getItem(position)?.let {
                    ARouter.getInstance().build("/App/ ShopSalesmenDetails")
                        .withSerializable("Entity", this)
                        .withSerializable("bean", it)
                        .navigation()
                }
            }
        }
        shopBean?.apply {
            // The add button is shown only for shops that AgencyHelper does not count as proxy
            // shops.
            if (!AgencyHelper.isProxyShop(this)) {
                fab_new.visibility = View.VISIBLE
            } else {
                fab_new.visibility = View.GONE
            }
        }

    }

    private fun getShopSalesmen() {
        shopBean ?: return
        presenter.getShopSalesmen(shopBean!!.id)
    }

    override fun showShopSalesmen(list: List<ShopSalesmenEntity>) {
        // Replaces all rows with a copy of the result; the empty view is set afterwards so it
        // shows when the list has no items.
        mShopSalesmenAdapter.setNewInstance(list.toMutableList())
        mShopSalesmenAdapter.setEmptyView(getEmptyView())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // REFRESH_SHOP_SALESMENT is posted by the details screen after setting a manager or
        // removing a salesman succeeds.
        when (msg.code) {
            EventCode.REFRESH_SHOP_SALESMENT -> {
                getShopSalesmen()
            }
        }
    }

}
