/*
 * Loads pages through ExpressAddressModel into a BaseQuickAdapter, with param_offset as the page
 * counter shared by the initial-load, refresh, load-more and event paths. Resetting param_offset
 * to 0 before a fetch is what makes the success callback replace the list instead of appending to
 * it. Item taps pass the tapped entity as "bean" to the detail route, and the floating button
 * opens the new-address route.
 */
package com.bravedex.management.shop.view.home.logistics

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.mvp.model.ExpressAddressModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Paged list of express addresses with pull-to-refresh, load-more, a create button and
 * tap-to-detail; it reloads from the first page when event REFRESH_EXPRESS_ADDRESS_LIST arrives.
 */
class AddressManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Each row shows name, contact, phone and one address line made by joining province, city,
     * district and street with no separator; for example "A"+"B"+"C"+"12 Road" gives "ABC12 Road".
     */
    private val warehouseAdapter =
        object : BaseQuickAdapter<ExpressAddressEntity, BaseViewHolder>(R.layout.item_warehouse_layout){
            override fun convert(helper: BaseViewHolder, item: ExpressAddressEntity) {
                helper.setText(R.id._name,item.name)
                    .setText(R.id._contacts,item.contactor)
                    .setText(R.id.tv_phone,item.mobile)
                    .setText(R.id.tv_address,item.provinceName + item.cityName + item.districtName + item.address)
            }
        }
    /**
     * Number of pages loaded so far; it only grows inside the success callback, so a request that
     * never succeeds leaves it unchanged and the next load-more asks for the same page.
     */
    private var param_offset = 0
    override fun initPresenter()= BasePresenter<Any>()

    override fun setLayID()= R.layout.activity_address_management

    override fun todo() {
        setToolbarTitle(getString(R.string.address_management))
        val warehouseRecyclerView = findViewById<RecyclerView>(R.id.rv_warehouse)
        warehouseRecyclerView.adapter = warehouseAdapter

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            param_offset = 0
            getExpressAddresses()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getExpressAddresses()
        }

        findViewById<ImageView>(R.id.fab_new).setOnClickListener {
            ARouter.getInstance().build("/App/NewExpressAddress").navigation()
        }
        // The first load runs with param_offset at 0, so it replaces the adapter data.
        getExpressAddresses()
        warehouseAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = warehouseAdapter.getItem(position) ?: return@setOnItemClickListener
            ARouter.getInstance().build("/App/ExpressAddressDetail")
                .withSerializable("bean",bean)
                .navigation()
        }
    }

    private fun getExpressAddresses() {
        val params = mutableMapOf<String,Any>()
        // Converts the page counter to an item offset: with a PAGE_SIZE of 10, the third request
        // (param_offset 2) sends offset 20.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        ExpressAddressModel().getExpressAddresses(params,object : OnHttpEntitysListener<ExpressAddressEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ExpressAddressEntity>) {
                // The first page replaces the list, later pages are appended
                if (param_offset == 0) {
                    warehouseAdapter.setNewInstance(result)
                } else {
                    warehouseAdapter.addData(result)
                }
                // Set again on each success, so an empty result shows the shared empty view.
                warehouseAdapter.setEmptyView(getEmptyView())
                param_offset++
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Address list changed elsewhere, reload from the first page
            EventCode.REFRESH_EXPRESS_ADDRESS_LIST -> {
                param_offset = 0
                getExpressAddresses()
            }
        }
    }
    override fun isRegisterEventBus() = true
}
