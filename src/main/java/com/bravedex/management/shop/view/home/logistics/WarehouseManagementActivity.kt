package com.bravedex.management.shop.view.home.logistics

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.mvp.model.WarehouseModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_warehouse_management.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WarehouseManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * This is a page index, not an item offset. It is 0 before the first load and after any
     * refresh, and it grows by one on each successful response.
     */
    private var param_offset = 0

    private val warehouseAdapter = object :
        BaseQuickAdapter<WarehouseEntity, BaseViewHolder>(R.layout.item_warehouse_layout) {
        override fun convert(helper: BaseViewHolder, item: WarehouseEntity) {
            helper.setText(R.id.tv_warehouse, item.name)
                .setText(R.id.tv_warehouse_contacts, item.managerName)
                .setText(R.id.tv_warehouse_telephone, item.telephone)
                .setText(
                    R.id.tv_warehouse_address,
                    item.provinceName + item.cityName + item.districtName + item.address
                )
        }
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_warehouse_management
    }

    override fun todo() {
        setToolbarTitle("仓库管理")
        rv_warehouse.apply { adapter = warehouseAdapter }
        refreshLayout.setOnRefreshListener {
            // Resetting before the request makes the callback replace the list instead of
            // appending to it.
            param_offset = 0
            getWarehouses()
        }
        refreshLayout.setOnLoadMoreListener { getWarehouses() }
        fab_new.setOnClickListener {
            ARouter.getInstance().build("/App/NewWarehouse").navigation()
        }
        getWarehouses()

        warehouseAdapter.setOnItemClickListener { _, view, position ->
            val item = warehouseAdapter.getItem(position)
            item?.let {
                val perform =
                    ARouter.getInstance().build("/App/WarehouseDetails")
                        .withSerializable("bean", it)
                perform.navigation()
            }
        }
    }

    private fun getWarehouses() {
        val map = mutableMapOf<String, Any>()
        // The server gets an item offset, so page index 2 is sent as 2 × PAGE_SIZE.
        map["offset"] = param_offset * Constants.PAGE_SIZE
        WarehouseModel().getWarehouses(map, object : OnHttpEntitysListener<WarehouseEntity>() {
            override fun onSucceed(t: Any?, arrays: MutableList<WarehouseEntity>) {
                // Page 0 replaces the whole list, so a refresh drops stale rows, while later pages
                // append.
                if (param_offset == 0) {
                    warehouseAdapter.setNewInstance(arrays)
                } else {
                    warehouseAdapter.addData(arrays)
                }
                warehouseAdapter.setEmptyView(getEmptyView())
                // The counter is only advanced here, so if onSucceed is not called, the next
                // load-more asks for the same page again.
                param_offset++
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    /**
     * Delivered on the main thread, and other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_WAREHOUSE_LIST -> {
                param_offset = 0
                getWarehouses()
            }
        }
    }
}
