package com.bravedex.management.shop.view.home.logistics

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.mvp.model.WarehouseModel
import com.bravedex.management.shop.view.dialog.DialogLogisticsWarehouseDetails

import kotlinx.android.synthetic.main.common_rv2.*

class SelectWarehouseActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private val warehouseAdapter = SelectWarehouseActivityWarehouseAdapter(R.layout.item_warehouse_logistics_layout)
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("仓库地址")
        initView()
        // An empty map is sent, so the request carries no filters.
        WarehouseModel().getWarehouses(mutableMapOf(),object :
            OnHttpEntitysListener<WarehouseEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<WarehouseEntity>) {
                warehouseAdapter.setNewInstance(list)
            }
        })
    }

    private fun initView() {
        common_rv.run {
            layoutManager = LinearLayoutManager(this@SelectWarehouseActivity)
            adapter = warehouseAdapter
        }
        warehouseAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the tapped position ends up true. For example, tapping row 1 of three gives
                // false, true, false.
                for (i in 0 until warehouseAdapter.data.size){
                    warehouseAdapter.data[i].isCheck = i == position
                }
                warehouseAdapter.notifyDataSetChanged()
                // A new dialog is built per tap with the entity at that position, whose isCheck
                // has just been set to true.
                DialogLogisticsWarehouseDetails.newInstance(warehouseAdapter.data[position]).
                        show(supportFragmentManager,"details")
            }

        })
    }

    // The shared common_rv2 layout supplies the common_rv list that initView configures.
    override fun setLayID(): Int = R.layout.common_rv2
}
