/*
 * Binds warehouse rows with the name, address and contact, and mirrors each entity's isCheck flag
 * in a check box.
 */
package com.bravedex.management.shop.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity

class WarehouseAddressAdapter : BaseQuickAdapter<WarehouseEntity, BaseViewHolder>(R.layout.item_warehouse_logistics_layout, null) {

    override fun convert(helper: BaseViewHolder, item: WarehouseEntity) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_address, item.provinceName + item.cityName + item.districtName + item.address)
                .setText(R.id.tv_name_and_phone, item.contactor + "/" + item.telephone)

        val checkBox = helper.getView<CheckBox>(R.id.cb_check)
        checkBox.isChecked = item.isCheck
    }
}
