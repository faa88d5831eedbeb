package com.bravedex.management.shop.view.select

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WarehouseAddressAdapter
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.mvp.model.WarehouseModel
import java.io.Serializable

class SelectWarehouseActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Built when the activity is constructed, so initView can attach it and getAddress can fill it
     * without null checks.
     */
    private var warehouseAddressAdapter = WarehouseAddressAdapter()

    override fun setLayID(): Int {
        return R.layout.activity_select_warehouse
    }

    override fun initPresenter(): BasePresenter<Any> {
       return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("仓库")
        initView()
        getAddress()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_warehouse).run {
            adapter = warehouseAddressAdapter
        }
        // Tapping a warehouse returns it under "warehouse" with result code
        // CHECK_WAREHOUSE_RESULT_CODE and closes. A null item is ignored.
        warehouseAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val item = warehouseAddressAdapter.getItem(position)
            item?.run {
                val intent = Intent()
                // The adapter's item is cast to Serializable, so WarehouseEntity must implement it
                // for the result to be sent.
                intent.putExtra("warehouse", this as Serializable)
                setResult(IntentConstant.CHECK_WAREHOUSE_RESULT_CODE, intent)
                finish()
            }
        }
    }

    private fun getAddress() {
        // The parameter map is empty, so no filter values are added to the request.
        WarehouseModel().getWarehouses(LinkedHashMap(), object : OnHttpEntitysListener<WarehouseEntity>(){

            override fun onSucceed(tag: Any?, result: MutableList<WarehouseEntity>) {
                // Replaces the rows with the full result rather than appending, so a repeated call
                // would not duplicate warehouses.
                warehouseAddressAdapter.setNewInstance(result)
            }

        })
    }

}
